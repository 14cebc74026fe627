/*
 * Registers the two push managers and PassableConstants as singletons, and passes the chosen
 * Provider to the constants definition.
 */
package com.zenvelio.iptv

import com.zenvelio.iptv.shared.utils.Provider
import org.koin.core.module.Module

class ModuleDefinitions(private val provider: Provider) : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            single(definition = PushServiceMessageManagerDefinition)
            single(definition = PushServiceTokenManagerDefinition)
            single(definition = PassableConstantsDefinition(provider))
        }
    }
}

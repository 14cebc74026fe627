/*
 * Builds the PassableConstants singleton from a false flag and five fixed URL strings, given by
 * position, plus the Provider given at construction and the MOBILE platform.
 */
package com.zenvelio.iptv

import com.zenvelio.iptv.shared.utils.PassableConstants
import com.zenvelio.iptv.shared.utils.Platform
import com.zenvelio.iptv.shared.utils.Provider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PassableConstantsDefinition(
    private val provider: Provider
) : (Scope, ParametersHolder) -> PassableConstants  {
    /**
     * The scope and parameters are unused, so every instance built from the same Provider is
     * identical.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PassableConstants {
        return PassableConstants(
            false,
            "https://api.service-one.example/",
            "https://epg.service-one.example:8443/",
            "https://api.calling-service.example/api/",
            "http://push.notify-host.example/v1/",
            "http://push.notify-host.example/v1/",
            provider = provider,
            platform = Platform.MOBILE
        )
    }
}

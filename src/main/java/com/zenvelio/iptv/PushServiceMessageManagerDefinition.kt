/*
 * Builds PushServiceMessageManager, resolving its prefs argument by type from the Koin scope when
 * the singleton is first requested.
 */
package com.zenvelio.iptv

import com.zenvelio.iptv.push.PushServiceMessageManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PushServiceMessageManagerDefinition : (Scope, ParametersHolder) -> PushServiceMessageManager  {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PushServiceMessageManager {
        return PushServiceMessageManager(prefs = scope.get())
    }
}

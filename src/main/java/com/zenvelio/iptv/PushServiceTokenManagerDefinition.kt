/*
 * Builds PushServiceTokenManager by looking up prefs, the user repository and the token provider
 * by type in the Koin scope. A loaded module must register each of them.
 */
package com.zenvelio.iptv

import com.zenvelio.iptv.push.PushServiceTokenManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PushServiceTokenManagerDefinition : (Scope, ParametersHolder) -> PushServiceTokenManager  {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PushServiceTokenManager {
        return PushServiceTokenManager(prefs = scope.get(), userRepository = scope.get(), tokenProvider = scope.get())
    }
}

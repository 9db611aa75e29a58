/*
 * Chooses a credential configuration by asking registered providers in registration order, each
 * against the credential list built once at construction; the first valid result wins.
 */
package ch.obralix.signingplugin

import ch.obralix.signingplugin.config.SigningPluginConfig
import ch.obralix.signingplugin.models.CredentialConfig
import ch.obralix.signingplugin.models.EmptyCredentialConfig
import ch.obralix.signingplugin.models.SigningCredential
import ch.obralix.signingplugin.providers.SigningCredentialProvider

class CredentialConfigResolver {
    private final SigningPluginConfig signingPluginConfig
    private final List<SigningCredential> signingCredentials
    private final List<SigningCredentialProvider> providers = []

    CredentialConfigResolver(SigningPluginConfig signingPluginConfig) {
        this.signingPluginConfig = signingPluginConfig
        signingCredentials = signingPluginConfig.createSigningCredentials()
    }

    void registerProvider(SigningCredentialProvider provider) {
        providers.add(provider)
    }

    CredentialConfig resolve() {
        for (provider in providers) {
            CredentialConfig credentialConfig = provider.readSigningConfigs(signingCredentials)
            // A provider whose result is not valid logs its hint, and the loop moves on to the
            // next provider.
            if (credentialConfig.isConfigValid()) {
                return credentialConfig
            } else {
                provider.logHintForProvider()
            }
        }
        // With no providers or none valid, an empty configuration over the same credentials is
        // returned.
        return new EmptyCredentialConfig(signingCredentials)
    }
}

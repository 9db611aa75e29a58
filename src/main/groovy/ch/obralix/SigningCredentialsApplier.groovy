/*
 * Builds one credential set per signing environment, lets registered providers fill them, then
 * writes each set's four values into project extra properties. Providers must be registered before
 * applyCredentials is called, and they are asked in registration order with the same list.
 */
package ch.obralix

import org.gradle.api.Project

// Collects signing credentials from the registered providers and exposes them as project extra properties.
class SigningCredentialsApplier {
    private final Project project
    private final SigningPluginConfig signingPluginConfig
    private final creds = new ArrayList<Creds>()

    SigningCredentialsApplier(Project project, SigningPluginConfig signingPluginConfig) {
        this.project = project
        this.signingPluginConfig = signingPluginConfig

        // The empty-prefix set comes first and covers the default environment; an environment
        // named release gets the prefix 'release_'.
        creds.add(new Creds(''))
        this.signingPluginConfig.signingEnvs.each {
            creds.add(new Creds(it+'_'))
        }
    }

    public static final String PROPERTY_NAME_STORE_FILE_PATH = 'storeFilePath'
    public static final String PROPERTY_NAME_STORE_PASSWORD = 'storePassword'
    public static final String PROPERTY_NAME_KEY_PASSWORD = 'keyPassword'
    public static final String PROPERTY_NAME_KEY_ALIAS = 'keyAlias'

    // in the order its list determins by preference
    private final ArrayList<SigningCredentialProvider> signingCredentialProviders = new ArrayList<SigningCredentialProvider>()

    void registerSigningCredential(SigningCredentialProvider provider) {
        signingCredentialProviders.add(provider)
    }

    void applyCredentials() {
        for (provider in signingCredentialProviders) {
            // The first provider that reports a valid set stops the search, so later providers
            // never see the list.
            if (provider.applyCredentials(creds))
                break
        }

        // apply credentials
        creds.each {
            String prefix = 'Default'
            if (!it.getPrefix().isEmpty()){
                // Drops the trailing underscore for the log label, so 'release_' becomes
                // 'release'.
                prefix = it.getPrefix().substring(0, it.getPrefix().size()-1)
            }

            if (it.valid) {
                project.logger.lifecycle("Applying found Credentials to project for Env ${prefix}")
            } else {
                project.logger.lifecycle("Applying EMPTY Credentials to project for Env ${prefix}")
            }
            // These are written for invalid sets too, so each name such as release_storeFilePath
            // exists on the project after this call.
            project.ext.set(it.prefix + PROPERTY_NAME_STORE_FILE_PATH, it.keyStoreFilePath)
            project.ext.set(it.prefix + PROPERTY_NAME_STORE_PASSWORD, it.storePassword)
            project.ext.set(it.prefix + PROPERTY_NAME_KEY_PASSWORD, it.keyPassword)
            project.ext.set(it.prefix + PROPERTY_NAME_KEY_ALIAS, it.keyAlias)
        }
    }
}

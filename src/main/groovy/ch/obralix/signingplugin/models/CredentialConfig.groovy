/*
 * Pairs a credential source name with its list of signing credentials. The set is valid only when
 * every credential reports valid. It also builds log and debug text from each credential's env.
 */
package ch.obralix.signingplugin.models

class CredentialConfig {

    private final String credentialSource
    private final List<SigningCredential> signingCredentials

    CredentialConfig(String credentialSource, List<SigningCredential> signingCredentials) {
        this.credentialSource = credentialSource
        this.signingCredentials = signingCredentials
    }

    boolean isConfigValid() {
        // An empty list counts as valid, because Groovy's every returns true when there is nothing
        // to check.
        signingCredentials.every { it.isValid() }
    }

    String getCredentialSource() {
        credentialSource
    }

    List<SigningCredential> getSigningCredentials() {
        signingCredentials
    }

    String getLoggingString() {
        if (this instanceof EmptyCredentialConfig) {
            "No credentials found in different sources. Applying empty credentials for ${getEnvs()}"
        } else {
            "Found credentials in ${getCredentialSource()}, applying credentials for ${getEnvs()}"
        }
    }

    @Override
    String toString() {
        "Credential source: ${credentialSource}, valid: ${isConfigValid()}"
    }

    private String getEnvs() {
        signingCredentials.collect { it.getEnv() }.toListString()
    }
}

/*
 * Fallback config that clears the given credentials' values in place, changing the caller's own
 * items, and reports itself valid whatever they contain.
 */
package ch.obralix.signingplugin.models

class EmptyCredentialConfig extends CredentialConfig {

    EmptyCredentialConfig(List<SigningCredential> signingCredentials) {
        super("Empty fallback credentials", signingCredentials)
        signingCredentials.each { it.resetValuesToEmpty() }
    }

    @Override
    boolean isConfigValid() {
        return true  // empty credentials are always treated as valid
    }
}

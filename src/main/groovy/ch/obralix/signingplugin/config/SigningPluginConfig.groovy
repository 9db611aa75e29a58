/*
 * Turns each env prefix into a SigningCredential. The key store path, store password, alias and
 * key password models are all built from that same prefix. A blank prefix only changes the
 * credential's label to DEFAULT. toString prints the prefix list.
 */
package ch.obralix.signingplugin.config

import ch.obralix.signingplugin.models.KeyAlias
import ch.obralix.signingplugin.models.KeyPassword
import ch.obralix.signingplugin.models.KeyStoreFilePath
import ch.obralix.signingplugin.models.SigningCredential
import ch.obralix.signingplugin.models.StorePassword

public class SigningPluginConfig {
    private final List<String> signingEnvs

    public SigningPluginConfig(List<String> signingEnvs) {
        this.signingEnvs = signingEnvs
    }

    /**
     * One credential per entry, in list order, including duplicates.
     */
    public List<SigningCredential> createSigningCredentials() {
        List signingCredentials = new ArrayList()
        signingEnvs.each {
            String env = null
            // isBlank treats whitespace-only prefixes like empty ones, so both get the label
            // DEFAULT.
            if (it.isBlank()) {
                env = "DEFAULT"
            } else {
                env = it
            }
            // The models receive the raw prefix, not the DEFAULT label, so a blank prefix reaches
            // them unchanged.
            signingCredentials.add(new SigningCredential(env, new KeyStoreFilePath(it), new StorePassword(it), new KeyAlias(it), new KeyPassword(it)))
        }
        return signingCredentials
    }

    @Override
    public String toString() {
        return signingEnvs.toListString()
    }
}

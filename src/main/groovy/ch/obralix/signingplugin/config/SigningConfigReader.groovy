/*
 * Reads the optional signingEnvs project property into a list of env prefixes and wraps it in a
 * SigningPluginConfig; when the property is absent or empty, a single blank prefix is used
 * instead, and the chosen envs are logged at info level.
 */
package ch.obralix.signingplugin.config

import org.gradle.api.Project

public class SigningConfigReader {
    private final Project project

    public SigningConfigReader(Project project) {
        this.project = project
    }

    public SigningPluginConfig readConfig() {
        List envs = new ArrayList()
        if (project.hasProperty("signingEnvs")) {
            // Entries are appended in the given order, and duplicates are kept.
            def signingEnvs = project.properties["signingEnvs"]
            // A value given as -P or in gradle.properties is a comma-separated string.
            envs.addAll(signingEnvs instanceof String ? signingEnvs.tokenize(',')*.trim() : signingEnvs as ArrayList)
        }
        if (envs.isEmpty()) {
            // an empty env stands for the property keys without prefix
            envs.add("")
            project.logger.info("SigningPlugin: No envs found in the build script, using property keys without prefix (referred to as DEFAULT). If you wish to have different prefixed keys, then use 'project.ext.signingEnvs = [\'ENV1\', \'ENV2\']' with the required envs in your build script")
        } else {
            project.logger.info("SigningPlugin: Found the following envs in the build script: ${envs.toListString()}")
        }
        // The list always holds at least one entry here, so the resulting config yields at least
        // one credential.
        return new SigningPluginConfig(envs)
    }
}

/*
 * Reads optional signing settings from Gradle project properties into a SigningPluginConfig, then
 * gives that config to a SigningCredentialsApplier. The applier gets two credential sources,
 * Gradle properties first and then an external folder, before it applies them.
 */
package ch.obralix

import org.gradle.api.Plugin
import org.gradle.api.Project

class ObralixSigningPlugin implements Plugin<Project> {
    @Override
    void apply(Project project) {

        SigningPluginConfig config = new SigningPluginConfig()

        if (project.hasProperty("signingProjectRoot")) {
            config.signingProjectRoot = project.properties["signingProjectRoot"] as String
        }

        // The config field is set only when the property exists.
        if (project.hasProperty("signingEnvs")) {
            def signingEnvs = project.properties["signingEnvs"]
            // A value given as -P or in gradle.properties is a comma-separated string.
            config.signingEnvs = signingEnvs instanceof String ? signingEnvs.tokenize(',')*.trim() : signingEnvs as ArrayList
        }

        SigningCredentialsApplier applier = new SigningCredentialsApplier(project, config)

        applier.registerSigningCredential(new GradlePropertiesCredentials(project, config))
        applier.registerSigningCredential(new ExternalFolderSigningCredentials(project, config))
        // Runs only after both sources are registered.
        applier.applyCredentials()
    }
}

/*
 * Stands in for Gradle, which is not served here: builds a root project with ProjectBuilder, sets
 * the given -Pkey=value properties on it, applies the plugin by its id, runs the actions of the
 * named tasks and prints the four extra properties of each env.
 * Arguments: [-Pkey=value ...] [--name NAME] [task ...]; signingEnvs takes a comma-separated list.
 */
package ch.obralix.signingplugin

import ch.obralix.signingplugin.config.SigningConfigReader
import org.gradle.api.Project
import org.gradle.api.Task
import org.gradle.testfixtures.ProjectBuilder

class RunSigningPlugin {

    static void main(String[] args) {
        Map<String, Object> properties = [:]
        List<String> taskNames = []
        String name = 'app'
        for (int i = 0; i < args.length; i++) {
            if (args[i].startsWith('-P')) {
                String[] keyValue = args[i].substring(2).split('=', 2)
                String value = keyValue.length > 1 ? keyValue[1] : ''
                properties[keyValue[0]] = value
            } else if (args[i] == '--name') {
                name = args[++i]
            } else {
                taskNames.add(args[i])
            }
        }

        Project project = ProjectBuilder.builder().withName(name).build()
        properties.each { key, value -> project.extensions.extraProperties.set(key, value) }
        project.pluginManager.apply('ch.obralix.signingplugin')

        taskNames.each { taskName ->
            Task task = project.tasks.getByName(taskName)
            task.actions.each { it.execute(task) }
        }

        new SigningConfigReader(project).readConfig().createSigningCredentials().each { credential ->
            [credential.keyStoreFilePath, credential.storePassword, credential.keyAlias, credential.keyPassword].each {
                println "${it.projectPropertyName} = ${project.property(it.projectPropertyName)}"
            }
        }
    }
}

/*
 * Checks, through reflection over R's nested classes and fields, that every resource found in the
 * packaged app has the same id the code was compiled against, and that the id maps back to the
 * same type and name.
 */
package com.melsafen.apps.textscanner

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ResourceIdsTest : AppTest() {
    @Test
    fun everyShippedResourceHasTheIdTheCodeCompiledAgainst() {
        var shipped = 0
        for (type in R::class.java.declaredClasses) {
            for (field in type.declaredFields) {
                // R fields replace the dots of style names with underscores, so they are turned
                // back before lookup.
                val name = field.name.let { if (type.simpleName == "style") it.replace('_', '.') else it }
                val packaged = app.resources.getIdentifier(name, type.simpleName, app.packageName)
                // getIdentifier returns 0 for names not in the package; those fields are skipped,
                // not failed.
                if (packaged == 0) continue
                shipped++
                assertEquals("${type.simpleName}/$name", field.getInt(null), packaged)
                assertEquals("${app.packageName}:${type.simpleName}/$name", app.resources.getResourceName(packaged))
            }
        }
        // Guards against a pass where almost every lookup returned 0 and so nothing was compared.
        assertTrue(shipped > 250)
    }
}

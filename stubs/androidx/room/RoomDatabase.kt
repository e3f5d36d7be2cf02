// Stands in for androidx.room:room-runtime's RoomDatabase and Room (no annotation processor here):
// the database class's @Database entities get their tables created at build(), and its DAOs are
// answered at run time by DaoHandler (RoomRuntime.kt), which reads the Room annotations.
package androidx.room

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.Opcodes.*
import org.objectweb.asm.Type
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap

abstract class RoomDatabase {
    internal lateinit var db: SQLiteDatabase
    private val daos = ConcurrentHashMap<Class<*>, Any>()

    /** The DAO implementation for [daoClass]; abstract DAO getters of the database class use it. */
    fun <T> getDao(daoClass: Class<T>): T = daoClass.cast(daos.getOrPut(daoClass) {
        // DAO calls run on the calling thread with no main-thread check, whereas Room throws for a
        // non-suspend DAO call on the main thread unless allowMainThreadQueries was set.
        Proxy.newProxyInstance(daoClass.classLoader, arrayOf(daoClass), DaoHandler(db, daoClass))
    })

    class Builder<T : RoomDatabase>(
        private val context: Context, private val klass: Class<T>, private val name: String
    ) {
        fun build(): T {
            val impl = if (Modifier.isAbstract(klass.modifiers)) implement(klass) else klass
            val room = klass.cast(impl.getDeclaredConstructor().apply { isAccessible = true }.newInstance())
            val db = SQLiteDatabase.openOrCreateDatabase(
                context.getDatabasePath(name).apply { parentFile?.mkdirs() }, null)
            val ann = ClassInfo.of(klass).ann("", "Database") ?: error("$klass lacks @Database")
            (ann["entities"] as List<*>).forEach {
                db.execSQL(EntityInfo.of(Class.forName((it as Type).className, true, klass.classLoader)).createSql)
            }
            // The stored version is overwritten with no migration or schema check; Room runs the
            // builder's migrations on a version change or throws when one is missing.
            db.version = ann["version"] as Int? ?: 1
            room.db = db
            return room
        }

        /** A concrete subclass whose abstract no-argument getters return getDao(returnType). */
        private fun implement(k: Class<*>): Class<*> {
            val name = k.name + "_Impl"
            val cw = ClassWriter(ClassWriter.COMPUTE_MAXS)
            cw.visit(V1_8, ACC_PUBLIC or ACC_SUPER, name.replace('.', '/'), null, Type.getInternalName(k), null)
            cw.visitMethod(ACC_PUBLIC, "<init>", "()V", null, null).apply {
                visitVarInsn(ALOAD, 0)
                visitMethodInsn(INVOKESPECIAL, Type.getInternalName(k), "<init>", "()V", false)
                visitInsn(RETURN); visitMaxs(0, 0); visitEnd()
            }
            generateSequence<Class<*>>(k) { it.superclass }.flatMap { it.declaredMethods.asSequence() }
                .filter { Modifier.isAbstract(it.modifiers) && it.parameterCount == 0 }
                .distinctBy { it.name }.forEach { m ->
                    val r = Type.getType(m.returnType)
                    cw.visitMethod(ACC_PUBLIC, m.name, Type.getMethodDescriptor(m), null, null).apply {
                        visitVarInsn(ALOAD, 0); visitLdcInsn(r)
                        visitMethodInsn(INVOKEVIRTUAL, "androidx/room/RoomDatabase", "getDao",
                            "(Ljava/lang/Class;)Ljava/lang/Object;", false)
                        visitTypeInsn(CHECKCAST, r.internalName); visitInsn(ARETURN)
                        visitMaxs(0, 0); visitEnd()
                    }
                }
            val bytes = cw.apply { visitEnd() }.toByteArray()
            return object : ClassLoader(k.classLoader) {
                val c: Class<*> = defineClass(name, bytes, 0, bytes.size)
            }.c
        }
    }
}

object Room {
    @JvmStatic
    fun <T : RoomDatabase> databaseBuilder(context: Context, klass: Class<T>, name: String) =
        RoomDatabase.Builder(context, klass, name)
}

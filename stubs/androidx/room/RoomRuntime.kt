// Stands in for the code Room's annotation processor generates: reads the (CLASS-retention) Room
// annotations with ASM and runs @Entity tables and @Insert/@Update/@Query DAO methods on SQLite.
package androidx.room

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteProgram
import org.objectweb.asm.AnnotationVisitor
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassVisitor
import org.objectweb.asm.FieldVisitor
import org.objectweb.asm.MethodVisitor
import org.objectweb.asm.Opcodes
import java.lang.reflect.*
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation

/** Annotations of one class file: member key ("" class, field name, method name+desc) -> desc -> values. */
internal class ClassInfo private constructor(k: Class<*>) {
    private val anns = HashMap<String, MutableMap<String, MutableMap<String, Any?>>>()
    val fields = ArrayList<String>() // instance fields in declaration order

    fun ann(member: String, simple: String) = anns[member]?.get("Landroidx/room/$simple;")

    init {
        fun collect(member: String, desc: String): AnnotationVisitor =
            Values(anns.getOrPut(member) { HashMap() }.getOrPut(desc) { HashMap() }, null)
        val stream = k.classLoader.getResourceAsStream(k.name.replace('.', '/') + ".class")
            ?: error("no class file for $k")
        ClassReader(stream.use { it.readBytes() }).accept(object : ClassVisitor(Opcodes.ASM9) {
            override fun visitAnnotation(desc: String, visible: Boolean) = collect("", desc)
            override fun visitField(acc: Int, name: String, desc: String, sig: String?, v: Any?): FieldVisitor? {
                if (acc and (Opcodes.ACC_STATIC or Opcodes.ACC_SYNTHETIC or Opcodes.ACC_TRANSIENT) != 0) return null
                fields += name
                return object : FieldVisitor(Opcodes.ASM9) {
                    override fun visitAnnotation(d: String, visible: Boolean) = collect(name, d)
                }
            }
            override fun visitMethod(acc: Int, name: String, desc: String, sig: String?, ex: Array<out String>?) =
                object : MethodVisitor(Opcodes.ASM9) {
                    override fun visitAnnotation(d: String, visible: Boolean) = collect(name + desc, d)
                }
        }, ClassReader.SKIP_CODE)
    }

    private class Values(val map: MutableMap<String, Any?>?, val list: MutableList<Any?>?) : AnnotationVisitor(Opcodes.ASM9) {
        fun put(n: String?, v: Any?) { if (list != null) list += v else map!![n!!] = v }
        override fun visit(n: String?, v: Any?) = put(n, v)
        override fun visitEnum(n: String?, d: String?, v: String?) = put(n, v)
        override fun visitArray(n: String?): AnnotationVisitor = ArrayList<Any?>().let { put(n, it); Values(null, it) }
    }

    companion object {
        private val cache = ConcurrentHashMap<Class<*>, ClassInfo>()
        fun of(k: Class<*>): ClassInfo = cache.getOrPut(k) { ClassInfo(k) }
    }
}

internal class Column(val field: Field, val name: String, val key: Boolean, val auto: Boolean)

internal class EntityInfo private constructor(val k: Class<*>) {
    private val info = ClassInfo.of(k)
    val table = (info.ann("", "Entity")?.get("tableName") as String?)?.ifEmpty { null } ?: k.simpleName
    val columns = info.fields.filter { info.ann(it, "Ignore") == null }.map { f ->
        val key = info.ann(f, "PrimaryKey")
        val name = (info.ann(f, "ColumnInfo")?.get("name") as String?)?.takeIf { it != "[field-name]" } ?: f
        Column(k.getDeclaredField(f).apply { isAccessible = true }, name, key != null, key?.get("autoGenerate") == true)
    }
    val key = columns.firstOrNull { it.key }
    /**
     * Columns get no NOT NULL, unlike Room, which adds it for primitive and non-null fields.
     */
    val createSql = "CREATE TABLE IF NOT EXISTS `$table` (" + columns.joinToString(", ") { c ->
        "`${c.name}` ${affinity(c.field.type)}" +
            (if (c.key) " PRIMARY KEY" else "") + (if (c.auto) " AUTOINCREMENT" else "")
    } + ")"

    /** The constructor with the most parameters whose names all name column fields. */
    private val ctor = columns.map { it.field.name }.toSet().let { names ->
        k.declaredConstructors.filter { c -> !c.isSynthetic && c.parameters.all { it.name in names } }
            .maxByOrNull { it.parameterCount }?.apply { isAccessible = true } ?: error("no constructor for $k")
    }

    fun read(c: Cursor): Any {
        val values = HashMap<String, Any?>()
        for (col in columns) c.getColumnIndex(col.name).takeIf { it >= 0 }?.let { values[col.field.name] = get(c, it, col.field.type) }
        val obj = ctor.newInstance(*ctor.parameters.map { values[it.name] }.toTypedArray())
        val set = ctor.parameters.map { it.name }.toSet()
        for (col in columns) if (col.field.name !in set && col.field.name in values) col.field.set(obj, values[col.field.name])
        return obj
    }

    companion object {
        private val cache = ConcurrentHashMap<Class<*>, EntityInfo>()
        fun of(k: Class<*>): EntityInfo = cache.getOrPut(k) { EntityInfo(k) }

        /** The entity's column types: Long (INTEGER) and String (TEXT). */
        private fun isLong(t: Class<*>) = t.kotlin.javaObjectType == Long::class.javaObjectType
        /**
         * Only Long gets INTEGER, and every other type gets TEXT and is read back as a String;
         * Room also maps Int, Short, Byte and Boolean to INTEGER, Float and Double to REAL, and
         * ByteArray to BLOB.
         */
        fun affinity(t: Class<*>) = if (isLong(t)) "INTEGER" else "TEXT"

        fun get(c: Cursor, i: Int, t: Class<*>): Any? = if (isLong(t)) c.getLong(i) else c.getString(i)

        fun bind(p: SQLiteProgram, i: Int, v: Any?) = when (v) {
            null -> p.bindNull(i)
            is Long -> p.bindLong(i, v)
            else -> p.bindString(i, v.toString())
        }
    }
}

/** Answers a @Dao interface's methods, suspend ones included (their result is returned directly). */
internal class DaoHandler(private val db: SQLiteDatabase, private val dao: Class<*>) : InvocationHandler {
    private val info = ClassInfo.of(dao)

    override fun invoke(proxy: Any, m: Method, a: Array<out Any?>?): Any? {
        val args = a?.toList() ?: emptyList()
        if (m.declaringClass == Any::class.java) return when (m.name) {
            "equals" -> proxy === args[0]; "hashCode" -> System.identityHashCode(proxy); else -> "${dao.name}@proxy"
        }
        // A suspend method runs synchronously on the caller's thread, whereas Room dispatches it
        // to a background executor.
        val suspend = m.parameterTypes.lastOrNull() == Continuation::class.java
        val params = if (suspend) args.dropLast(1) else args
        val ret = unwild(if (suspend) (m.genericParameterTypes.last() as ParameterizedType).actualTypeArguments[0] else m.genericReturnType)
        val key = m.name + org.objectweb.asm.Type.getMethodDescriptor(m)
        val ins = info.ann(key, "Insert")
        val upd = info.ann(key, "Update")
        val sql = info.ann(key, "Query")
        val result = when {
            ins != null -> write(params[0], ins) { e, t, c -> insert(e, t, c) }
            upd != null -> write(params[0], upd) { e, t, c -> update(e, t, c) }
            sql != null -> query(sql["value"] as String, m.parameters.map { it.name }.zip(params).toMap(), ret)
            else -> throw UnsupportedOperationException("$m has no supported Room annotation")
        }
        return if (raw(ret) == Unit::class.java || raw(ret) == Void.TYPE) (if (suspend) Unit else null) else result
    }

    private fun conflict(ann: Map<String, Any?>) =
        listOf("ABORT", "REPLACE", "ROLLBACK", "ABORT", "FAIL", "IGNORE")[ann["onConflict"] as Int? ?: 3]

    /** One entity gives one result; a list gives a list, all in one transaction. */
    private fun write(arg: Any?, ann: Map<String, Any?>, op: (Any, EntityInfo, String) -> Long): Any? {
        val items = arg as? Collection<*>
        db.beginTransaction()
        try {
            val out = (items ?: listOf(arg)).map { op(it!!, EntityInfo.of(it.javaClass), conflict(ann)) }
            db.setTransactionSuccessful()
            return if (items != null) out else out[0]
        } finally { db.endTransaction() }
    }

    private fun insert(o: Any, e: EntityInfo, conflict: String): Long {
        val cols = e.columns.filterNot { it.auto && ((it.field.get(o) as Number?)?.toLong() ?: 0L) == 0L }
        val sql = "INSERT OR $conflict INTO `${e.table}` (${cols.joinToString(",") { "`${it.name}`" }}) " +
            "VALUES (${cols.joinToString(",") { "?" }})"
        return db.compileStatement(sql).use { st ->
            cols.forEachIndexed { i, c -> EntityInfo.bind(st, i + 1, c.field.get(o)) }
            st.executeInsert()
        }
    }

    private fun update(o: Any, e: EntityInfo, conflict: String): Long {
        val key = e.key ?: error("${e.k} has no @PrimaryKey")
        val sql = "UPDATE OR $conflict `${e.table}` SET ${e.columns.joinToString(",") { "`${it.name}` = ?" }} WHERE `${key.name}` = ?"
        return db.compileStatement(sql).use { st ->
            e.columns.forEachIndexed { i, c -> EntityInfo.bind(st, i + 1, c.field.get(o)) }
            EntityInfo.bind(st, e.columns.size + 1, key.field.get(o))
            // The count comes back as a Long, while Room's @Update methods return Int.
            st.executeUpdateDelete().toLong()
        }
    }

    /** `:name` placeholders become `?` (a collection becomes `?,?,...`), bound from the named parameters. */
    private fun query(template: String, named: Map<String, Any?>, ret: Type): Any? {
        val binds = ArrayList<Any?>()
        val sql = Regex(":(\\w+)").replace(template) { mr ->
            val n = mr.groupValues[1]
            require(named.containsKey(n)) { "no parameter :$n for $template" }
            when (val v = named[n]) {
                is Collection<*> -> { binds.addAll(v); v.joinToString(",") { "?" } }
                else -> { binds.add(v); "?" }
            }
        }
        if (!sql.trimStart().startsWith("select", ignoreCase = true)) return db.compileStatement(sql).use { st ->
            binds.forEachIndexed { i, v -> EntityInfo.bind(st, i + 1, v) }
            st.executeUpdateDelete()
        }
        // Every SELECT yields a List of entities; Room also returns a single row (null when there
        // is none), scalar columns and observable types such as Flow and LiveData.
        val entity = EntityInfo.of(raw(unwild((ret as ParameterizedType).actualTypeArguments[0])))
        val cursor = db.rawQueryWithFactory({ _, driver, table, q ->
            binds.forEachIndexed { i, v -> EntityInfo.bind(q, i + 1, v) }
            SQLiteCursor(driver, table, q)
        }, sql, null, "")
        return cursor.use { c ->
            val rows = ArrayList<Any?>()
            while (c.moveToNext()) rows += entity.read(c)
            rows
        }
    }

    private fun unwild(t: Type): Type = if (t is WildcardType) t.lowerBounds.firstOrNull() ?: t.upperBounds[0] else t
    private fun raw(t: Type): Class<*> = when (t) {
        is Class<*> -> t
        is ParameterizedType -> raw(t.rawType)
        is WildcardType -> raw(unwild(t))
        else -> Any::class.java
    }
}

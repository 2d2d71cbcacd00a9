/*
 * Provides the SQLCipher-encrypted Room database of event rows and an unencrypted in-memory
 * variant. initApplication must run before the first getInstance call. That call opens the
 * file-backed database through openDatabase, caches it in a shared field and checks it with a
 * query on sqlite_master. If the check fails because the file is not a database, the file is
 * deleted and getInstance retries once. openDatabase rethrows every failure as
 * NTDatabaseInitializationException.
 */
package com.dranelix.android.analytics.database

import android.app.Application
import android.content.Context
import android.database.Cursor
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.dranelix.android.analytics.NTContextMediator
import com.dranelix.android.analytics.database.converter.NTBooleanConverter
import com.dranelix.android.analytics.database.dao.NTEventDao
import com.dranelix.android.analytics.exceptions.NTDatabaseInitializationException
import com.dranelix.android.analytics.util.NTLog
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteException
import net.sqlcipher.database.SupportFactory

@Database(entities = [EventEntity::class], version = 1, exportSchema = false)
@TypeConverters(NTBooleanConverter::class)
abstract class NTDatabase : RoomDatabase() {
    abstract fun getEventDao(): NTEventDao

    companion object {
        const val DATABASE_NAME = "NT-Analytics"
        private const val ENCRYPT_KEY = "<DATABASE_PASSPHRASE>"
        private const val TAG = "NTDatabase"

        private val lock = Any()

        /**
         * Room opens the file lazily, so a bad key or a corrupt file shows up on first access, not
         * here; needDB is the file name.
         */
        fun openDatabase(context: Application, needDB: String): NTDatabase {
            try {
                //数据库构建器
                val builder = Room.databaseBuilder(
                    context,
                    NTDatabase::class.java,
                    needDB
                )

                //添加移植设置
                builder.addMigrations()

                val passphrase: ByteArray =
                    SQLiteDatabase.getBytes(ENCRYPT_KEY.toCharArray())
                // SupportFactory puts SQLCipher under Room's open helper, so the file is read and
                // written with this passphrase.
                val factory: SupportFactory = SupportFactory(passphrase)
                return builder
                    .openHelperFactory(factory)
                    .enableMultiInstanceInvalidation()
                    .build()
            } catch (e: IllegalArgumentException) {
                // Each caught type gets its own message prefix, and only the message of the
                // original exception is passed on.
                throw NTDatabaseInitializationException("Configuration error: ${e.message}")
            } catch (e: IllegalStateException) {
                throw NTDatabaseInitializationException("Table structure mismatch: ${e.message}")
            } catch (e: SecurityException) {
                throw NTDatabaseInitializationException("Database permission issue: ${e.message}")
            } catch (e: IOException) {
                throw NTDatabaseInitializationException("Insufficient memory: ${e.message}")
            } catch (e: Exception) {
                throw NTDatabaseInitializationException("unknown exception: ${e.message}")
            }
        }

        /**
         * Has no file name and no encryption factory, and allows main-thread queries; its data is
         * lost when it is closed.
         */
        private fun buildInMemory(context: Context): NTDatabase {
            val db = Room.inMemoryDatabaseBuilder(context, NTDatabase::class.java)
                .allowMainThreadQueries()
                .build()
            return db
        }

        /**
         * Goes from 0 to 1 on the first recovery and is never reset, so delete-and-reopen happens
         * at most once.
         */
        private val recoveryAttempts = AtomicInteger(0)
        @Volatile
        private var instance: NTDatabase? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): NTDatabase {
            // 1.检查非空
            instance?.let {
                val record = instance?.openHelper?.databaseName

                // A cached instance is reused only when its file name equals DATABASE_NAME; a null
                // name, as an in-memory database has, never matches.
                if (DATABASE_NAME == (record ?: "")) {
                    return instance as NTDatabase
                }
            }

            // A fresh instance replaces whatever was cached. applicationContext must already be
            // set by initApplication, or reading the lateinit field throws.
            synchronized(lock) {
                instance = null
                if (instance == null) {
                    instance = openDatabase(applicationContext, DATABASE_NAME)
                }

                // 执行验证查询（例如检查数据库是否可用）
                var cursor: Cursor? = null
                // This query forces the real open, so key or corruption errors surface here
                // instead of on a later DAO call.
                try {
                    // 对sqlite_master执行简单查询
                    cursor = instance?.openHelper?.readableDatabase?.query("select count(*) from sqlite_master")
                } catch (e: Throwable) {
                    NTLog.error("NTDatabase","数据库初始化后执行的验证查询失败，失败原因：${e.toString()}")

                    // 更精确的损坏检测：检查异常类型和堆栈信息
                    val isDatabaseCorrupt = e is SQLiteException &&
                            e.stackTraceToString().contains("file is not a database", ignoreCase = true)

                    // 首次损坏时尝试恢复（最多1次）
                    if (isDatabaseCorrupt &&
                        recoveryAttempts.compareAndSet(0, 1) && // 确保只尝试1次
                        NTContextMediator.getApplication().deleteDatabase(DATABASE_NAME)) {

                        // 递归尝试重新创建实例（仅寄望于删除数据库后重新创建一次能成功）
                        instance?.close()
                        instance = null
                        // Both monitors are reentrant, so the recursive call does not block;
                        // because the counter is already 1, a second failure skips recovery.
                        return getInstance()
                    }
                } finally {
                    cursor?.close() // 确保游标被关闭
                }
            }

            return instance!!
        }

        /**
         * 创建内存数据库实例
         * @param context 上下文
         */
        fun createInMemory(context: Context): NTDatabase {
            return buildInMemory(context)
        }

        @Volatile
        private lateinit var applicationContext: Application
        /**
         * Must be called before the first getInstance; openDatabase receives this Application.
         */
        fun initApplication(mContext: Application) {
            applicationContext = mContext
        }
    }

}

package com.alnevex.nutil.sqllite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：一张 SQLite 表，每行对应一个 T 对象，列与 T 的同名字段对应。
 * 子类在 initColumns 中用 addKeyColumn/addColumn 声明各列；表在第一次打开数据库时建立，
 * 版本号改变时重建。
 */
public abstract class GciSqlTable<T> {
    /**
     * 列的类型
     */
    public static final byte TYPE_INTEGER = 1;
    public static final byte TYPE_TEXT = 2;
    public static final byte TYPE_REAL = 3;
    /**
     * 主键列的属性，可以相加：1 主键，2 不为空
     */
    public static final byte KEY_PRIMARY = 1;
    public static final byte KEY_NOT_NULL = 2;

    private final String tableName;
    private final Class<T> cls;
    private final List<Column> columns = new ArrayList<>();
    private final SQLiteOpenHelper helper;

    public GciSqlTable(String dbName, String tableName, Context context, Class<T> cls, int version) {
        this.tableName = tableName;
        this.cls = cls;
        initColumns();
        helper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                db.execSQL("DROP TABLE IF EXISTS \"" + GciSqlTable.this.tableName + "\"");
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                db.execSQL(createSql());
            }
        };
    }

    /**
     * 主键列名，delete(T) 按它删除
     */
    public abstract String getPrimaryKey();

    public abstract void initColumns();

    /**
     * @param type    列的类型，TYPE_*
     * @param keyType KEY_* 相加
     * @param length  长度，只作说明
     */
    protected void addKeyColumn(String name, byte type, byte keyType, int length) {
        columns.add(new Column(name, type, keyType));
    }

    protected void addColumn(String name, byte type, int length) {
        columns.add(new Column(name, type, (byte) 0));
    }

    public synchronized List<T> queryWhere(String where) {
        List<T> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT * FROM \"" + tableName + "\" WHERE " + where, null);
        try {
            while (cursor.moveToNext()) {
                T item = cls.newInstance();
                for (Column column : columns) {
                    int index = cursor.getColumnIndex(column.name);
                    if (index >= 0 && !cursor.isNull(index)) {
                        column.read(cursor, index, item);
                    }
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    public synchronized void insert(T item) {
        ContentValues values = new ContentValues();
        for (Column column : columns) {
            column.write(item, values);
        }
        helper.getWritableDatabase().insert("\"" + tableName + "\"", null, values);
    }

    public synchronized void delete(T item) {
        for (Column column : columns) {
            if (column.name.equals(getPrimaryKey())) {
                ContentValues values = new ContentValues();
                column.write(item, values);
                helper.getWritableDatabase().delete("\"" + tableName + "\"", "\"" + column.name + "\"=?",
                        new String[]{values.getAsString(column.name)});
            }
        }
    }

    public synchronized void deleteWhere(String where) {
        helper.getWritableDatabase().delete("\"" + tableName + "\"", where, null);
    }

    private String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(tableName).append("\" (");
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            sql.append(i == 0 ? "" : ", ").append('"').append(column.name).append("\" ")
                    .append(column.type == TYPE_INTEGER ? "INTEGER" : column.type == TYPE_REAL ? "REAL" : "TEXT");
            if ((column.keyType & KEY_PRIMARY) != 0) {
                sql.append(" PRIMARY KEY");
            }
            if ((column.keyType & KEY_NOT_NULL) != 0) {
                sql.append(" NOT NULL");
            }
        }
        return sql.append(")").toString();
    }

    private class Column {
        final String name;
        final byte type;
        final byte keyType;
        final Field field;

        Column(String name, byte type, byte keyType) {
            this.name = name;
            this.type = type;
            this.keyType = keyType;
            try {
                field = cls.getField(name);
            } catch (NoSuchFieldException e) {
                throw new IllegalArgumentException(cls.getName() + " has no field " + name);
            }
        }

        void read(Cursor cursor, int index, T item) throws IllegalAccessException {
            Class<?> fieldType = field.getType();
            if (fieldType == int.class || fieldType == Integer.class) {
                field.set(item, cursor.getInt(index));
            } else if (fieldType == long.class || fieldType == Long.class) {
                field.set(item, cursor.getLong(index));
            } else if (fieldType == double.class || fieldType == Double.class) {
                field.set(item, cursor.getDouble(index));
            } else if (fieldType == boolean.class || fieldType == Boolean.class) {
                field.set(item, cursor.getInt(index) != 0);
            } else if (fieldType == float.class || fieldType == Float.class) {
                field.set(item, cursor.getFloat(index));
            } else if (fieldType == short.class || fieldType == Short.class) {
                field.set(item, cursor.getShort(index));
            } else {
                field.set(item, cursor.getString(index));
            }
        }

        void write(T item, ContentValues values) {
            try {
                Object value = field.get(item);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (type == TYPE_TEXT) {
                    values.put(name, String.valueOf(value));
                } else if (value instanceof Number) {
                    if (value instanceof Double || value instanceof Float) {
                        values.put(name, ((Number) value).doubleValue());
                    } else {
                        values.put(name, ((Number) value).longValue());
                    }
                } else {
                    values.put(name, String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

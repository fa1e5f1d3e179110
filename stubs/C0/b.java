// Stand-in for the insertion adapters that Room generates inside WorkManager's DAO implementations
// (anonymous classes of androidx.work.impl.model.*Dao_Impl), as app.api.call.TaggedHolder (kinds
// 7, 8, 9 and the default) builds them over the work database. e(entity) inserts one row. The kind
// picks the table (judged from the DAO order, which is alphabetical): 1 Dependency, 3 Preference,
// 5 WorkName, 0 WorkTag.
package C0;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.model.Dependency;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.WorkName;
import androidx.work.impl.model.WorkTag;

public final class b extends EntityInsertionAdapter<Object> {
    public final int kind;

    public b(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // Any kind other than 1, 3 or 5, not only 0, gives the WorkTag query and binding in this
        // stub, unlike Room's generated adapters, where each class serves one fixed table.
        switch (kind) {
            case 1:
                return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
            case 5:
                return "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)";
            default:
                return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)";
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case 1: {
                Dependency dependency = (Dependency) entity;
                bindText(statement, 1, dependency.getWorkSpecId());
                bindText(statement, 2, dependency.getPrerequisiteId());
                break;
            }
            case 3: {
                Preference preference = (Preference) entity;
                bindText(statement, 1, preference.getKey());
                if (preference.getValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, preference.getValue());
                }
                break;
            }
            case 5: {
                WorkName workName = (WorkName) entity;
                bindText(statement, 1, workName.getName());
                bindText(statement, 2, workName.getWorkSpecId());
                break;
            }
            default: {
                WorkTag workTag = (WorkTag) entity;
                bindText(statement, 1, workTag.getTag());
                bindText(statement, 2, workTag.getWorkSpecId());
                break;
            }
        }
    }

    /** Inserts one row. */
    public void e(Object entity) {
        insert(entity);
    }

    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}

/*
 * A central table of form keys and choice values that forms and settings share. Each Field holds a
 * key name, and most also take a title and a summary string resource; some also take a trailing
 * value of the field's type. Each FieldValue pairs a numeric id with a title resource and optional
 * arguments. Two arrays set which FieldValues, and in what order, the log-backend and log-limit
 * choices offer.
 */
package com.dradano.server.library.form.fields;

import com.dradano.server.library.R;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class Fields {

    /**
     * Built from a key name alone, with no title or summary resource.
     */
    public static final Field<String>   DOCUMENT_ROOT           = new Field<>("documentRoot");

    public static final Field<String>   NETWORK_ADDRESS         = new Field<>(
            "address", R.string.server_address, R.string.server_address_summary
    );
    public static final Field<JSONObject> NETWORK_ADDRESS_FALLBACK = new Field<>(
            "addressFallback",
            R.string.server_address_fallback,
            R.string.server_address_fallback_summary
    );
    public static final Field<Integer>  NETWORK_PORT            = new Field<>(
            "port", R.string.server_port, R.string.server_port_summary
    );

    public static final Field<String>   PACKAGE_NEWEST          = new Field<>("newestPackage");
    public static final Field<String>   PACKAGE_INSTALLED       = new Field<>("installedPackage");
    public static final Field<String>   PACKAGE_INSTALL_CACHE   = new Field<>("installPackageCache");
    /**
     * The two-argument form takes the key plus one value; here that value is null, while
     * SERVER_STARTED and TUTORIAL_COMPLETE pass false.
     */
    public static final Field<Boolean>  DO_NOT_ASK_BATTERY_OPTIMIZATIONS = new Field<>("doNotAskBatteryOptimizations", null);

    /**
     * The four-argument form is key, title resource, summary resource, then a value of the field's
     * type (false here).
     */
    public static final Field<Boolean> START_ON_BOOT            = new Field<>(
            "startOnBoot", R.string.server_start_on_boot_title, R.string.server_start_on_boot_summary, false
    );

    public static final Field<Boolean> SERVER_STARTED           = new Field<>("serverStarted", false);

    public static final Field<Boolean> LOGS_ENABLED             = new Field<>("logs", R.string.logs_enabled, R.string.logs_enabled_summary, true);

    public static final Field<Boolean> PHP_ROUTER_INDEX         = new Field<>("indexPhpRouter", false);
    public static final Field<String>  PHP_ROUTER_FILE          = new Field<>("router_file");

    public static final Field<String> APACHE_MPM = new Field<>("apacheMpm");
    public static final Field<String[]> APACHE_CGI = new Field<>("cgi");

    /**
     * These are raw Field types with no type parameter, so whatever value a form field reads from
     * them is cast unchecked.
     */
    public static final Field FILE_INPUT = new Field<>("file_input", R.string.file_input, R.string.file_input_summary);
    public static final Field FILE_OUTPUT = new Field<>("file_output", R.string.file_output, R.string.file_output_summary);
    public static final Field DATABASE = new Field<>("database", R.string.database, R.string.database_summary);
    public static final Field TABLE = new Field<>("table", R.string.table, R.string.table_summary);
    public static final Field COLLECTION = new Field<>("collection", R.string.collection, R.string.collection_summary);
    public static final Field USER = new Field<>("user", R.string.user, R.string.user_summary);
    public static final Field PASSWORD = new Field<>("password", R.string.password, R.string.password_summary);
    /**
     * The summary is 0, which is never a valid Android resource id, so this field has no real
     * summary resource, unlike the others here.
     */
    public static final Field DIRECTORY_NAME = new Field<>("directory_name", R.string.directory_name, 0);
    public static final Field PATH = new Field<>("path", R.string.path, R.string.path_summary);

    public static final Field<Boolean> TUTORIAL_COMPLETE = new Field<>("tutorialComplete", Boolean.FALSE);

    /**
     * Log-limit ids fall into bands: 0 to 4 for record counts, 10 to 12 for hours, 20, 30 and 40
     * for week, month and year. FormFieldSpinner matches a value by id, so ids must stay unique
     * within one choice array. The String array fills the shared resource's placeholder, such as
     * "10" or "100".
     */
    public static final FieldValue LOG_LIMIT_NONE = new FieldValue(0, R.string.logs_limit_none);
    public static final FieldValue LOG_LIMIT_10 = new FieldValue(1, R.string.logs_limit_x_records, new String[] {"10"});
    public static final FieldValue LOG_LIMIT_100 = new FieldValue(2, R.string.logs_limit_x_records, new String[] {"100"});
    public static final FieldValue LOG_LIMIT_10000 = new FieldValue(3, R.string.logs_limit_x_records, new String[] {"10000"});
    public static final FieldValue LOG_LIMIT_1000000 = new FieldValue(4, R.string.logs_limit_x_records, new String[] {"1000000"});

    /**
     * The hour options share one resource and differ only in the argument: "6", "12" or "24".
     */
    public static final FieldValue LOG_LIMIT_6_HOURS = new FieldValue(10, R.string.logs_limit_x_hours, new String[] {"6"});
    public static final FieldValue LOG_LIMIT_12_HOURS = new FieldValue(11, R.string.logs_limit_x_hours, new String[] {"12"});
    public static final FieldValue LOG_LIMIT_24_HOURS = new FieldValue(12, R.string.logs_limit_x_hours, new String[] {"24"});

    public static final FieldValue LOG_LIMIT_1_WEEK = new FieldValue(20, R.string.logs_limit_1_week);
    public static final FieldValue LOG_LIMIT_1_MONTH = new FieldValue(30, R.string.logs_limit_1_month);
    public static final FieldValue LOG_LIMIT_1_YEAR = new FieldValue(40, R.string.logs_limit_1_year);

    /**
     * Backend ids use 0 to 2 for SQLite and 10 to 12 for text files, and the last digit picks the
     * storage place. The storage is given as an int array of string resource ids, not as literal
     * Strings like the limit options. Ids here overlap the limit ids, which is fine because each
     * spinner only scans its own array.
     */
    public static final FieldValue LOG_BACKEND_SQLITE = new FieldValue(
            0, R.string.logs_backend_sqlite, new int[] {R.string.logs_internal_storage}
    );
    public static final FieldValue LOG_BACKEND_SQLITE_EXTERNAL_CACHE_DIR = new FieldValue(
            1, R.string.logs_backend_sqlite, new int[] {R.string.logs_external_storage}
    );
    public static final FieldValue LOG_BACKEND_SQLITE_DATA_LOGS = new FieldValue(
            2, R.string.logs_backend_sqlite, new int[] {R.string.logs_data}
    );
    public static final FieldValue LOG_BACKEND_TXT = new FieldValue(
            10, R.string.logs_backend_txt, new int[] {R.string.logs_internal_storage}
    );
    public static final FieldValue LOG_BACKEND_TXT_EXTERNAL_CACHE_DIR = new FieldValue(
            11, R.string.logs_backend_txt, new int[] {R.string.logs_external_storage}
    );
    public static final FieldValue LOG_BACKEND_TXT_DATA_LOGS = new FieldValue(
            12, R.string.logs_backend_txt, new int[] {R.string.logs_data}
    );

    /**
     * Its trailing value, LOG_LIMIT_NONE, is an element of LOGS_LIMIT_VALUES, so a spinner built
     * from that array can find its position by id.
     */
    public static final Field<FieldValue> LOGS_LIMIT = new Field<>(
            "logsLimit", R.string.logs_limit, R.string.logs_limit_summary, LOG_LIMIT_NONE
    );
    /**
     * Its trailing value, LOG_BACKEND_SQLITE_EXTERNAL_CACHE_DIR, sits at index 1 of
     * LOGS_BACKEND_VALUES.
     */
    public static final Field<FieldValue> LOGS_BACKEND = new Field<>(
            "logsBackend",
            R.string.logs_backend,
            R.string.logs_backend_summary,
            LOG_BACKEND_SQLITE_EXTERNAL_CACHE_DIR
    );

    /**
     * Array order is the order a FormFieldSpinner lists the titles. A value whose id is missing
     * here falls back to the first entry.
     */
    public static final FieldValue[] LOGS_BACKEND_VALUES = {
            LOG_BACKEND_SQLITE, LOG_BACKEND_SQLITE_EXTERNAL_CACHE_DIR, LOG_BACKEND_SQLITE_DATA_LOGS,
            LOG_BACKEND_TXT, LOG_BACKEND_TXT_EXTERNAL_CACHE_DIR, LOG_BACKEND_TXT_DATA_LOGS
    };
    /**
     * Positions run none, counts, hours, then spans. For example, LOG_LIMIT_6_HOURS (id 10) is at
     * position 5.
     */
    public static final FieldValue[] LOGS_LIMIT_VALUES = {
            LOG_LIMIT_NONE, LOG_LIMIT_10, LOG_LIMIT_100, LOG_LIMIT_10000, LOG_LIMIT_1000000,
            LOG_LIMIT_6_HOURS, LOG_LIMIT_12_HOURS, LOG_LIMIT_24_HOURS,
            LOG_LIMIT_1_WEEK, LOG_LIMIT_1_MONTH, LOG_LIMIT_1_YEAR
    };
}

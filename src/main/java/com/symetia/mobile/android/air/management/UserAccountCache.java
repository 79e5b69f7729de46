package com.symetia.mobile.android.air.management;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.symetia.mobile.android.air.data.CursorColumnMap;
import com.symetia.mobile.android.air.data.table.TableType;
import com.symetia.mobile.android.air.data.table.UserAccountsTable;
import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.air.util.ContentValuesBuilder;
import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.services.CipherHelper;
import com.symetia.mobile.android.mytelstra.services.ServiceLocator;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

/**
 * Cache to store user account credentials.
 */
public class UserAccountCache extends BaseContentDao<SurrogateUserAccount> {

    private static UserAccountCache instance;

    /**
     * Simple constructor.
     * @param context The context to use.
     */
    protected UserAccountCache(final Context context) {
        super(context);
    }

    /**
     * Get the singleton instance. Only creates an instance when the first one is requested.
     * @param context Context to use when creating a new instance.
     * @return The user account cache instance.
     */
    public static UserAccountCache getInstance(final Context context) {
        if (instance == null) {
            instance = new UserAccountCache(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    protected TableType getTableType() {
        return TableType.TYPE_USER_ACCOUNT;
    }

    protected String[] getProjection() {
        return UserAccountsTable.getTable().getColumnNames();
    }

    /**
     * Compiles a list of all account usernames already in the cache.
     * @param context The context to use.
     * @return A list of usernames.
     */
    public List<String> listUserNames(final Context context) {
        final List<String> userNames = new ArrayList<>();

        Cursor cursor = null;
        ContentResolver contentResolver = context.getContentResolver();

        //noinspection TryFinallyCanBeTryWithResources
        try {
            cursor = contentResolver.query(getContentUri(),
                    new String[] { UserAccountsTable.USERNAME.getName() }, null, null, null);
            if (cursor != null) {
                // A failing read ends in the IllegalStateException handler, which keeps the names
                // read so far.
                if ((cursor.getCount() > 0) && cursor.moveToFirst()) {
                    do {
                        String userName = cursor.getString(0);
                        userNames.add(userName);
                    } while (cursor.moveToNext());
                }
            }
        } catch (IllegalStateException e) {
            // a failed query returns the names read so far
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return userNames;
    }

    /**
     * Get the account associated to the given username.
     * @param userName Username to get.
     * @param decrypter Helper to use for decryption.
     * @return The account or null if it cannot be found.
     */
    public SurrogateUserAccount findAccount(final String userName, final CipherHelper decrypter) {
        // Usernames are stored in plain text, so the selection can match the raw value directly.
        String selection = UserAccountsTable.USERNAME + " = ?";
        String[] args = new String[] { userName };

        List<SurrogateUserAccount> results = new ArrayList<>();
        List<String> invalidUserNames = new ArrayList<>();

        Cursor cursor = null;

        //noinspection TryFinallyCanBeTryWithResources
        try {
            cursor = contentResolver.query(getContentUri(),
                    UserAccountsTable.getTable().getColumnNames(), selection, args, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        String username = new CursorColumnMap(cursor).getString(UserAccountsTable.USERNAME);
                        SurrogateUserAccount account = readAccount(cursor, decrypter);
                        if (account != null) {
                            results.add(account);
                        } else {
                            invalidUserNames.add(username);
                        }
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        // Unreadable rows are removed, so a later save of the same username inserts a new row
        // instead of updating.
        if (!invalidUserNames.isEmpty()) {
            // delete all the invalid rows from the database
            for (String username : invalidUserNames) {
                deleteAccount(username);
            }
        }

        return !results.isEmpty() ? results.get(0) : null;
    }

    /**
     * Delete an account from the cache.
     * @param userName The username of the account to delete.
     */
    public void deleteAccount(final String userName) {
        delete(UserAccountsTable.USERNAME + " = ?", userName);
    }

    /**
     * Saves the given account to the cache, falling back to an update if an account with
     * the same username already exists.
     * @param account The account to save/update.
     */
    public void saveAccount(final SurrogateUserAccount account) {
        // A null decrypter means the current, per-user cipher; a legacy row fails to read here and
        // is deleted before the insert.
        SurrogateUserAccount existing = findAccount(account.getUserName(), null);
        if (existing == null) {
            insert(toContentValues(account, null));
        } else {
            // there is already an entry, update existing
            ContentValues cv = toContentValues(account, null);
            String selection = UserAccountsTable.USERNAME + " = ?";
            String[] args = new String[] { account.getUserName() };
            // When conversion fails, the update is skipped and the old row stays; the insert
            // branch still passes the null values on.
            if (cv != null) {
                contentResolver.update(getContentUri(), cv, selection, args);
            }
        }
    }

    /**
     * Converts the given cursor row to an account object.
     * @param cursor Cursor pointing to the row to read.
     * @param decrypter A preconfigured cipher helper to use for decryption.
     * @return An configured account object or null if the data is invalid.
     */
    protected SurrogateUserAccount readAccount(final Cursor cursor, final CipherHelper decrypter) {
        try {
            CursorColumnMap map = new CursorColumnMap(cursor);

            String username = map.getString(UserAccountsTable.USERNAME);

            String rawCookie;
            String serviceId;
            String password;
            String surrogatePassword;

            // The current cipher is keyed on the client user ID plus this row's username, so each
            // account row needs its own helper.
            if (decrypter == null) {
                CipherHelper cipher = CipherHelper.create(ServiceLocator.getClient().getCipherId(),
                        username);

                rawCookie = cipher.decrypt(map.getString(UserAccountsTable.RAA_COOKIE));
                serviceId = cipher.decrypt(map.getString(UserAccountsTable.DEFAULT_SERVICE_ID));
                password = cipher.decrypt(map.getString(UserAccountsTable.PASSWORD));
                surrogatePassword = cipher.decrypt(map.getString(UserAccountsTable.SURROGATE_PASSWORD));
            } else {
                rawCookie = decrypter.decryptLegacy(map.getString(UserAccountsTable.RAA_COOKIE));
                serviceId = decrypter.decryptLegacy(map.getString(UserAccountsTable.DEFAULT_SERVICE_ID));
                password = decrypter.decryptLegacy(map.getString(UserAccountsTable.PASSWORD));
                // In legacy mode the surrogate password is read as stored, without decryption.
                surrogatePassword = map.getString(UserAccountsTable.SURROGATE_PASSWORD);
            }

            String surrogateUsername = map.getString(UserAccountsTable.SURROGATE_USERNAME);
            boolean active = map.getInt(UserAccountsTable.ACTIVE) > 0;
            HttpCookie cookie = parseCookie(rawCookie);
            int authLevel = map.getInt(UserAccountsTable.AUTH_LEVEL);
            String serviceName = map.getString(UserAccountsTable.FQUN);
            int authorisedToViewUsage = map.getInt(UserAccountsTable.LOCAL_DEFAULT);
            // The MSISDN column holds the flagged marker, and LOCAL_DEFAULT holds the usage
            // authorisation flag, in both directions.
            int flagged = map.getInt(UserAccountsTable.MSISDN);
            SurrogateUserAccount account = new SurrogateUserAccount(username, password, active);

            account.setSurrogateUsername(surrogateUsername);
            account.setSurrogatePassword(surrogatePassword);
            // Set before getCacheDetails; the SERVICE_ID column read below then replaces this
            // value on the same details object.
            account.setServiceId(serviceId);
            account.setRaaAuthCookie(cookie);
            account.setAuthLevel(authLevel);
            account.setServiceName(serviceName);

            account.setAuthLevel2(authorisedToViewUsage);

            if (flagged == 1) {
                account.markFlagged();
            }

            SurrogateCacheDetails details = account.getCacheDetails();
            details.setCredentialType(map.getString(UserAccountsTable.CREDENTIAL_TYPE));
            details.setCredentialStatus(map.getString(UserAccountsTable.CREDENTIAL_STATUS));
            details.setDurationUnit(map.getString(UserAccountsTable.DURATION_UNIT));
            details.setDurationValue(map.getString(UserAccountsTable.DURATION_VALUE));
            details.setStartDate(map.getString(UserAccountsTable.START_DATE));
            details.setExpiryDate(map.getString(UserAccountsTable.EXPIRY_DATE));
            details.setServiceId(map.getString(UserAccountsTable.SERVICE_ID));

            return account;
        } catch (Exception e) {
            // unreadable rows are reported as null
        }

        return null;
    }

    protected Object readEntry(final Cursor cursor) {
        return readAccount(cursor, null);
    }

    /**
     * Converts the account object to a {@link ContentValues}.
     * @param account Account object to serialize.
     * @param encrypter A preconfigured cipher helper to use for encryption.
     * @return A {@link ContentValues} or null if something went wrong.
     */
    private ContentValues toContentValues(final SurrogateUserAccount account, final CipherHelper encrypter) {
        Gson gson = new Gson();
        String rawCookie = gson.toJson(UserAccount.StoredCookie.fromCookie(account.getRaaAuthCookie()));

        try {
            String password;
            String serviceId;
            String cookie;

            CipherHelper cipher = encrypter;
            if (encrypter == null) {
                cipher = CipherHelper.create(ServiceLocator.getClient().getCipherId(),
                        account.getUserName());
                password = cipher.encrypt(account.getPassword());
                serviceId = cipher.encrypt(account.getServiceId());
                cookie = cipher.encrypt(rawCookie);
            } else {
                password = encrypter.encryptLegacy(account.getPassword());
                serviceId = encrypter.encryptLegacy(account.getServiceId());
                cookie = encrypter.encryptLegacy(rawCookie);
            }

            ContentValuesBuilder builder = new ContentValuesBuilder();

            builder.putString(UserAccountsTable.USERNAME, account.getUserName());
            builder.putString(UserAccountsTable.PASSWORD, password);
            builder.putString(UserAccountsTable.SURROGATE_USERNAME, account.getSurrogateUsername());
            builder.putString(UserAccountsTable.SURROGATE_PASSWORD,
                    cipher.encrypt(account.getSurrogatePassword()));
            builder.putInt(UserAccountsTable.ACTIVE, account.isActive() ? 1 : 0);
            builder.putString(UserAccountsTable.DEFAULT_SERVICE_ID, serviceId);
            builder.putString(UserAccountsTable.RAA_COOKIE, cookie);
            // readAccount passes the stored number back through setAuthLevel unchanged.
            builder.putInt(UserAccountsTable.AUTH_LEVEL, account.getAuthLevel());
            builder.putString(UserAccountsTable.CREDENTIAL_TYPE, account.getCacheDetails().getCredentialType());
            builder.putString(UserAccountsTable.CREDENTIAL_STATUS, account.getCacheDetails().getCredentialStatus());
            // Written as the text "true" or "false"; readAccount does not read this column back.
            builder.putString(UserAccountsTable.EXPIRY_FLAG, String.valueOf(account.getCacheDetails().isExpired()));
            builder.putString(UserAccountsTable.DURATION_UNIT, account.getCacheDetails().getDurationUnit());
            builder.putString(UserAccountsTable.DURATION_VALUE, account.getCacheDetails().getDurationValue());
            builder.putString(UserAccountsTable.START_DATE, account.getCacheDetails().getStartDate());
            builder.putString(UserAccountsTable.EXPIRY_DATE, account.getCacheDetails().getExpiryDate());
            builder.putString(UserAccountsTable.SERVICE_ID, account.getCacheDetails().getServiceId());
            builder.putString(UserAccountsTable.FQUN, account.getServiceName());
            builder.putInt(UserAccountsTable.LOCAL_DEFAULT, account.isAuthorisedToViewUsage2() ? 1 : 0);
            builder.putInt(UserAccountsTable.MSISDN, account.isFlagged() ? 1 : 0);

            return builder.getValues();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Converts the cookie string back to a {@link HttpCookie} object.
     * @param rawCookie Serialized cookie.
     * @return A {@link HttpCookie} or null if the data is invalid.
     */
    private HttpCookie parseCookie(final String rawCookie) {
        Gson gson = new Gson();
        UserAccount.StoredCookie storedCookie = gson.fromJson(rawCookie, UserAccount.StoredCookie.class);
        // A cookie missing its name or value is treated as absent, as is null input, for which
        // gson returns null.
        if ((storedCookie == null) || (storedCookie.name == null) || (storedCookie.value == null)) {
            return null;
        }

        HttpCookie cookie = new HttpCookie(storedCookie.name, storedCookie.value);
        // Path, version and domain are not stored, so they are fixed values set here on every
        // parse.
        cookie.setPath("/");
        cookie.setVersion(0);
        cookie.setDomain("api.carrier.example");
        return cookie;
    }

}

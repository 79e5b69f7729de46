package com.symetia.mobile.android.air.management;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.symetia.mobile.android.air.data.CursorColumnMap;
import com.symetia.mobile.android.air.data.table.ServiceTable;
import com.symetia.mobile.android.air.data.table.TableType;
import com.symetia.mobile.android.air.util.ContentValuesBuilder;
import com.symetia.mobile.android.mytelstra.domain.service.Service;
import com.symetia.mobile.android.mytelstra.domain.service.ServiceSubType;
import com.symetia.mobile.android.mytelstra.domain.service.ServiceType;
import com.symetia.mobile.android.mytelstra.services.CipherHelper;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

/**
 * Cache to store services.
 */
public class ServiceCache extends BaseContentDao<Service> {

    private static ServiceCache instance;
    private final CipherHelper cipher = CipherHelper.getDefault();

    /**
     * Simple constructor.
     * @param context The context to use.
     */
    protected ServiceCache(final Context context) {
        super(context);
    }

    /**
     * Get the singleton instance. Only creates an instance when the first one is requested.
     * @param context Context to use when creating a new instance.
     * @return The service cache instance.
     */
    public static ServiceCache getInstance(final Context context) {
        if (instance == null) {
            instance = new ServiceCache(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    protected TableType getTableType() {
        return TableType.TYPE_SERVICE;
    }

    /**
     * Queries the services from the database.
     * @param selection Filter string.
     * @param args Arguments for the filter string.
     * @param orderBy Not applied to the query.
     * @param oldEncrypted Whether the data was encrypted with the legacy algorithm.
     * @return The services.
     */
    protected List<Service> queryServices(final String selection, final String[] args, final String orderBy,
                                          final boolean oldEncrypted) {
        // Rows that fail to decrypt are collected here and deleted once the cursor is closed, so
        // the returned list holds only readable services.
        List<Service> results = new ArrayList<>();
        List<String> invalidServiceIds = new ArrayList<>();

        Cursor cursor = null;

        //noinspection TryFinallyCanBeTryWithResources
        try {
            // The orderBy argument is not passed on; results come back in the provider's default
            // order.
            cursor = contentResolver.query(getContentUri(),
                    ServiceTable.getTable().getColumnNames(), selection, args, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        String serviceId = new CursorColumnMap(cursor).getString(ServiceTable.SERVICE_ID);
                        Service service = readService(cursor, oldEncrypted);
                        if (service != null) {
                            results.add(service);
                        } else {
                            invalidServiceIds.add(serviceId);
                        }
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        if (!invalidServiceIds.isEmpty()) {
            // delete all the invalid rows from the database
            for (String serviceId : invalidServiceIds) {
                // Deletes by the stored value of the ID column, which is the encrypted form read
                // from the row.
                delete(ServiceTable.SERVICE_ID + " = ?", serviceId);
            }
        }

        return results;
    }

    /**
     * Find a service by ID.
     * @param serviceName ID of the service.
     * @return The service or null if it doesn't exist.
     */
    public Service getService(final String serviceName) {
        try {
            // Stored IDs are encrypted, so the lookup value must be encrypted the same way to
            // match; legacy rows are never found here because the current algorithm is always
            // used.
            String encryptedName = cipher.encrypt(serviceName);
            String selection = ServiceTable.SERVICE_ID + " = ?";

            List<Service> services = queryServices(selection,
                    new String[] { encryptedName }, null, false);
            return !services.isEmpty() ? services.get(0) : null;
        } catch (GeneralSecurityException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Delete a service from the cache by ID.
     * @param serviceId ID of the service.
     * @param oldEncrypted Whether the data was encrypted with the legacy algorithm.
     */
    public void deleteById(final String serviceId, final boolean oldEncrypted) {
        try {
            // The encryption has to match how the row was written, otherwise the selection matches
            // nothing and no row is deleted.
            String encryptedName = oldEncrypted ? cipher.encryptLegacy(serviceId) : cipher.encrypt(serviceId);
            delete(ServiceTable.SERVICE_ID + " = ?", encryptedName);
        } catch (GeneralSecurityException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Save a new service.
     * @param service The service to be saved.
     */
    public void saveService(final Service service) {
        // When encryption fails, values stays null and insert still receives it.
        ContentValues values = null;
        try {
            String encryptedId = cipher.encrypt(service.getServiceId());
            String encryptedAccountId = cipher.encrypt(service.getAccountId());
            String encryptedServiceType = cipher.encrypt(service.getServiceType().name());
            String encryptedServiceSubType = cipher.encrypt(service.getServiceSubType().name());

            ContentValuesBuilder builder = new ContentValuesBuilder();
            builder.putString(ServiceTable.SERVICE_ID, encryptedId);
            builder.putString(ServiceTable.ACCOUNT_ID, encryptedAccountId);
            builder.putString(ServiceTable.TYPE, encryptedServiceType);
            builder.putString(ServiceTable.SUBTYPE, encryptedServiceSubType);
            builder.putInt(ServiceTable.IS_HIDDEN, service.isHidden() ? 1 : 0);
            values = builder.getValues();
        } catch (GeneralSecurityException e) {
            // values stay null when encryption fails
        }
        insert(values);
    }

    /**
     * Extracts values from the current cursor position and returns them as an object.
     * @param cursor The cursor holding the data.
     * @param oldEncrypted Whether the data was encrypted with the legacy algorithm.
     * @return The extracted object.
     */
    protected Service readService(final Cursor cursor, final boolean oldEncrypted) {
        // A failed decryption returns null so queryServices deletes the row; an unknown enum name
        // from valueOf throws IllegalArgumentException, which is not caught here.
        try {
            CursorColumnMap map = new CursorColumnMap(cursor);

            String encryptedServiceId = map.getString(ServiceTable.SERVICE_ID);
            String encryptedAccountId = map.getString(ServiceTable.ACCOUNT_ID);
            String encryptedServiceType = map.getString(ServiceTable.TYPE);
            String encryptedServiceSubType = map.getString(ServiceTable.SUBTYPE);
            // Any positive stored value counts as hidden, matching the 1 or 0 written by
            // saveService.
            boolean isHidden = map.getInt(ServiceTable.IS_HIDDEN) > 0;

            Service service = new Service();
            if (oldEncrypted) {
                service.setServiceId(cipher.decryptLegacy(encryptedServiceId));
                service.setAccountId(cipher.decryptLegacy(encryptedAccountId));
                service.setServiceType(ServiceType.valueOf(cipher.decryptLegacy(encryptedServiceType)));
                service.setServiceSubType(ServiceSubType.valueOf(cipher.decryptLegacy(encryptedServiceSubType)));
            } else {
                service.setServiceId(cipher.decrypt(encryptedServiceId));
                service.setAccountId(cipher.decrypt(encryptedAccountId));
                service.setServiceType(ServiceType.valueOf(cipher.decrypt(encryptedServiceType)));
                service.setServiceSubType(ServiceSubType.valueOf(cipher.decrypt(encryptedServiceSubType)));
            }
            service.setHidden(isHidden);
            return service;
        } catch (GeneralSecurityException e) {
            // unreadable rows are reported as null
        }

        return null;
    }

}

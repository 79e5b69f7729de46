/*
 * Keeps the single signed-in account in memory and persists it through UserAccountCache's content
 * URI. The first active row is cached on the first load, and later reads reuse it. logout and
 * clearAccount reset the cache and delete stored rows. An override account is held only in memory.
 */
package com.symetia.mobile.android.air.management;

import android.content.Context;
import android.database.Cursor;

import com.symetia.mobile.android.air.data.table.UserAccountsTable;
import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.services.UserState;

import java.util.ArrayList;

public class UserAccountManager implements UserState {
	private SurrogateUserAccount cachedAccount;
	private SurrogateUserAccount overrideAccount;
	private final UserAccountCache accountDao;
	private static UserAccountManager instance;

	private UserAccountManager(Context context) {
		accountDao = UserAccountCache.getInstance(context);
	}

	public static UserAccountManager getInstance(Context context) {
		if (instance == null) {
			instance = new UserAccountManager(context.getApplicationContext());
		}
		return instance;
	}

	public SurrogateUserAccount loadAccount() {
		if (cachedAccount == null) {
			// Query the accounts marked as active and keep the first one
			String selection = UserAccountsTable.ACTIVE + " = ?";
			// The active flag is stored as 1, so only rows marked active match.
			String[] selectionArgs = {"1"};
			ArrayList<SurrogateUserAccount> accounts = new ArrayList<>();
			Cursor cursor = null;
			try {
				cursor = accountDao.contentResolver.query(accountDao.getContentUri(), accountDao.getProjection(),
						selection, selectionArgs, null);
				if (cursor != null && cursor.moveToFirst()) {
					do {
						accounts.add(accountDao.readAccount(cursor, null));
					} while (cursor.moveToNext());
				}
			} finally {
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
			}
			// Keeps only the first active row. When none exists the cache stays null, so the next
			// call queries again.
			cachedAccount = accounts.isEmpty() ? null : accounts.get(0);
		}
		return cachedAccount;
	}

	@Override
	public UserAccount getUserAccount() {
		return loadAccount();
	}

	public SurrogateUserAccount getOverrideAccount() {
		return overrideAccount;
	}

	@Override
	public boolean hasActiveAccount() {
		// A stored account counts as active when it is not flagged and as expired when it is, so
		// these two checks never both return true.
		return (loadAccount() != null && !loadAccount().isFlagged());
	}

	@Override
	public boolean isAuthenticated() {
		return hasActiveAccount() || hasExpiredAccount();
	}

	@Override
	public boolean hasExpiredAccount() {
		return (loadAccount() != null && loadAccount().isFlagged());
	}

	@Override
	public void logout(boolean reset) {
		// The reset argument is not used; only the current account's row is deleted, by user name.
		overrideAccount = null;
		if (hasActiveAccount() || hasExpiredAccount()) {
			UserAccount user = loadAccount();
			accountDao.deleteAccount(user.getUserName());
			cachedAccount = null;
		}
	}

	@Override
	public void clearAccount() {
		overrideAccount = null;
		cachedAccount = null;
		// Deletes every row in the accounts table, not only the cached account.
		accountDao.contentResolver.delete(accountDao.getContentUri(), null, null);
	}

	public void saveAccount(UserAccount account) {
		// A plain UserAccount is wrapped before saving. The cached account is not refreshed, so
		// loadAccount keeps returning the earlier copy until logout or clearAccount resets it.
		if (account instanceof SurrogateUserAccount) {
			accountDao.saveAccount((SurrogateUserAccount) account);
		} else {
			accountDao.saveAccount(new SurrogateUserAccount(account));
		}
	}

	public UserAccount setOverrideAccount(SurrogateUserAccount overrideAccount) {
		this.overrideAccount = overrideAccount;
		return overrideAccount;
	}
}

/*
 * Holds a prepaid account's regular and special bundle lists and turns their quantity strings into
 * display totals of dollars, data, minutes and messages. Every total walks getAllBundles, which
 * first strips from the stored bundle list any bundle whose Apollo name is among the international
 * plus-pack names, then appends the special bundles. Before summing, each bundle is checked
 * against the unlimited attributes, and a match short-circuits to a two-element array of null and
 * an unlimited label. The international names and unlimited attributes must be loaded through the
 * setters before the totals are read, or nothing is filtered or treated as unlimited.
 */
package com.symetia.mobile.android.mytelstra.domain.account;

import com.symetia.mobile.android.mytelstra.domain.service.Attribute;
import com.symetia.mobile.android.mytelstra.domain.attributes.AttributesGroup;
import com.symetia.mobile.android.mytelstra.domain.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.analytics.KeyProvider;

public class PrepaidAccountBundleDetails extends BaseCachedResponse {

	/**
	 * Labels returned in the second slot, with a null first slot, when a bundle is listed as
	 * unlimited for that category; the embedded newline splits each label over two lines.
	 */
	public static final String UNLIMITED_DATA = "Unlimited\ndata";
	public static final String UNLIMITED_CALLS = "Unlimited\ncalls";
	public static final String UNLIMITED_MINUTES = "Unlimited\nmins";
	public static final String UNLIMITED_TEXT = "Unlimited\ntext";
	/**
	 * Group names that setInternationalAndUnlimitedBundles and the two group setters accept; a
	 * group under any other name is ignored.
	 */
	public static final String INTERNATIONAL_PLUS_PACK_NAMES = "INTERNATIONAL_PLUS_PACK_NAMES";
	public static final String UNLIMITED_PLUS_PACK_UNIT_TYPES = "UNLIMITED_PLUS_PACK_UNIT_TYPES";

	private static final String COMMA = ",";
	private static final String BUNDLE_UNIT_MB = "MB";
	private static final String BUNDLE_UNIT_GB = "GB";
	private static final String BUNDLE_UNIT_MIN = "min";
	private static final String BUNDLE_UNIT_DOLLAR = "$";
	private static final String BUNDLE_UNIT_SEC = "sec";
	private static final String BUNDLE_UNIT_MSGS = "msgs";
	/**
	 * Used both ways: GB quantities are multiplied by 1024 to get MB, and MB totals are divided by
	 * 1024 to show GB.
	 */
	private static final java.math.BigDecimal BUNDLE_MB_DIVIDER = new BigDecimal(
			1024);

	private List<PrepaidAccountBundle> bundle;
	private List<PrepaidAccountBundle> specialBundle;
	/**
	 * Filled from attribute values by setInternationalBundles; the setters append, so a name added
	 * twice stays twice.
	 */
	private List<String> internationalBundleNames = new ArrayList<>();
	/**
	 * Whole attributes kept by setUnlimitedBundles: the name is matched against a bundle's Apollo
	 * name and the value against a PrepaidAccountBundleDataType such as DATA.
	 */
	private List<Attribute> unlimitedBundles = new ArrayList<>();

	/**
	 * returns the bundle list
	 * 
	 * @return bundle
	 */
	public List<PrepaidAccountBundle> getBundle() {
		return bundle;
	}

	/**
	 * @param bundle
	 *            the bundle to set
	 */
	public void setBundle(List<PrepaidAccountBundle> bundle) {
		this.bundle = bundle;
	}

	/**
	 * @param specialBundle
	 *            the specialBundle to set
	 */
	public void setSpecialBundle(List<PrepaidAccountBundle> specialBundle) {
		this.specialBundle = specialBundle;
	}

	/**
	 * 
	 * @return list of bundle values
	 */
	public List<String[]> getBundleValuesForWidget() {

		getTotalMinsValueAndUnit();

		// Order is dollar, data, minutes, messages; a category with no value is dropped below, so
		// a position in the returned list does not identify its category.
		String[][] bundles = new String[][] { getTotalDollarValue(),
				getTotalDataValueAndUnit(), getTotalMinsValueAndUnit(),
				getTotalMsgsValueAndUnit() };

		ArrayList<String[]> list = new ArrayList<String[]>(
				Arrays.asList(bundles));

		Iterator<String[]> iterator = list.iterator();

		while (iterator.hasNext()) {
			if (iterator.next() == null)
				iterator.remove();
		}
		return list;
	}

	/**
	 * 
	 * @return true if there is a data bank bundle
	 */
	public boolean hasDataBankBundle() {

		// Looks only at the regular bundle list, not at special bundles, and does not run the
		// international filtering that getAllBundles does.
		if (!KeyProvider.isCollectionEmpty(bundle)) {
			for (PrepaidAccountBundle bundle : bundle) {
				if (bundle.isDataBank()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns the bonus data
	 */
	public String[] getTotalBonusDataValueAndUnit() {
		BigDecimal dataInMegaBytes = BigDecimal.ZERO;
		BigDecimal dataInTheBundle = BigDecimal.ZERO;
		String[] dataValueAndUnit = null;

		try {

			for (PrepaidAccountBundle bundle : getAllBundles()) {

				// The unlimited check runs before the plus-pack filter, so an unlimited data plus
				// pack still makes this return the unlimited label.
				if (isUnlimitedBundle(bundle, PrepaidAccountBundleDataType.DATA)) {
					return new String[] { null, UNLIMITED_DATA };
				}
				//Plus pack should not be considered 
				if (bundle.isPlusPack()){
					continue;
				}

				dataInTheBundle = getTotalValueInMbForTheBundle(bundle);

				dataInMegaBytes = dataInMegaBytes.add(dataInTheBundle);
			}

			if (dataInMegaBytes != BigDecimal.ZERO) {
				dataValueAndUnit = getFormattedDataValueAndUnit(dataInMegaBytes);
				if (dataValueAndUnit[0] == null
						|| dataValueAndUnit[1] == null) {
					dataValueAndUnit = null;
				}
			}

		} catch (NumberFormatException e) {
			dataValueAndUnit = null;
		}

		return dataValueAndUnit;
	}
	
	/**
	 * get Plus pack data value
	 */
	public String[] getTotalPluspackDataValueAndUnit() {
		BigDecimal dataInMegaBytes = BigDecimal.ZERO;
		String[] dataValueAndUnit = null;

		try {

			for (PrepaidAccountBundle bundle : getAllBundles()) {

				if (isUnlimitedBundle(bundle, PrepaidAccountBundleDataType.DATA)) {
					return new String[] { null, UNLIMITED_DATA };
				}
				// Mirror of the bonus total: only plus packs are summed here.
				if (!bundle.isPlusPack()){
					continue;
				}

				dataInMegaBytes = dataInMegaBytes.add(getTotalValueInMbForTheBundle(bundle));
				
			}

			if (dataInMegaBytes != BigDecimal.ZERO) {
				dataValueAndUnit = getFormattedDataValueAndUnit(dataInMegaBytes);
				if (dataValueAndUnit[0] == null
						|| dataValueAndUnit[1] == null) {
					dataValueAndUnit = null;
				}
			}

		} catch (NumberFormatException e) {
			dataValueAndUnit = null;
		}

		return dataValueAndUnit;
	}

	/**
	 * Returns the total data
	 */
	public String[] getTotalDataValueAndUnit() {
		BigDecimal dataInMegaBytes = BigDecimal.ZERO;

		BigDecimal dataInTheBundle = BigDecimal.ZERO;

		String[] dataValueAndUnit = null;

		try {

			for (PrepaidAccountBundle bundle : getAllBundles()) {

				// Unlike the bonus and plus-pack totals, every bundle counts, so when nothing is
				// unlimited this MB sum equals the sum of those two.
				if (isUnlimitedBundle(bundle, PrepaidAccountBundleDataType.DATA)) {
					return new String[] { null, UNLIMITED_DATA };
				}

				dataInTheBundle = getTotalValueInMbForTheBundle(bundle);

				dataInMegaBytes = dataInMegaBytes.add(dataInTheBundle);
			}

			if (dataInMegaBytes != BigDecimal.ZERO) {
				dataValueAndUnit = getFormattedDataValueAndUnit(dataInMegaBytes);
				if (dataValueAndUnit[0] == null
						|| dataValueAndUnit[1] == null) {
					dataValueAndUnit = null;
				}
			}

		}

		catch (NumberFormatException e) {
			dataValueAndUnit = null;
		}

		return dataValueAndUnit;
	}

	/**
	 * Returns the data of the bundle in MB
	 * 
	 * @param bundle
	 */
	public BigDecimal getTotalValueInMbForTheBundle(PrepaidAccountBundle bundle) {
		BigDecimal dataInTheBundle = BigDecimal.ZERO;
		// A quantity with neither MB nor GB, such as minutes or dollars, adds nothing; a GB
		// quantity whose digit string is 2 adds 2 × 1024 = 2048 MB, while an MB quantity of 500
		// adds 500.
		if (bundle.getQuantity() != null) {
			if (bundle.getQuantity().contains(BUNDLE_UNIT_MB))
				dataInTheBundle = dataInTheBundle.add(getDecimalFromString(bundle
						.getQuantity()));
			if (bundle.getQuantity().contains(BUNDLE_UNIT_GB))
				dataInTheBundle = dataInTheBundle.add(getDecimalFromString(bundle
						.getQuantity()).multiply(BUNDLE_MB_DIVIDER));
		}
		return dataInTheBundle;
	}

	/**
	 * Returns the total dollar value
	 */
	public String[] getTotalDollarValue() {
		String[] dollarValue = null;
		boolean valueFound = false;
		try {

			double dollarValueDouble = 0.00;
			for (PrepaidAccountBundle bundle : getAllBundles()) {

				// Dollar amounts are tied to the CALLS unlimited type, so an unlimited-calls
				// bundle replaces the dollar total with the unlimited calls label.
				if (isUnlimitedBundle(bundle, PrepaidAccountBundleDataType.CALLS)) {
					return new String[] { null, UNLIMITED_CALLS };
				}
				if (bundle.getQuantity() != null
						&& bundle.getQuantity().contains(BUNDLE_UNIT_DOLLAR)) {
					valueFound = true;

					// Parsed as a double; a quantity that does not parse throws
					// NumberFormatException, and the whole total becomes null rather than a
					// partial sum.
					dollarValueDouble += Double.valueOf(getDigitString(bundle.getQuantity()).replace(
						BUNDLE_UNIT_DOLLAR, "").trim());

				}
			}

			if (valueFound) {
				// The dollar sign is prefixed to the first slot of the split value, so it sits on
				// the number and not on a unit.
				dollarValue = StringUtils.splitDoubleValueIntoStrings(dollarValueDouble);
				dollarValue[0] = BUNDLE_UNIT_DOLLAR + dollarValue[0];
			}

		} catch (NumberFormatException e) {
			dollarValue = null;
		}
		return dollarValue;
	}

	/**
	 * Returns the total min value and unit
	 */
	public String[] getTotalMinsValueAndUnit() {
		String[] minsValueAndUnit = null;
		int minsValue = 0;
		boolean valueFound = false;
		try {
			for (PrepaidAccountBundle bundle : getAllBundles()) {
				if (isUnlimitedBundle(bundle, PrepaidAccountBundleDataType.MINUTES)) {
					return new String[] { null, UNLIMITED_MINUTES };
				}
				if (bundle.getQuantity() != null) {
					// Seconds are the common unit: "sec" quantities add as they are, "min"
					// quantities add times 60, and commas are stripped first so "1,200 sec" parses
					// as 1200.
					if (bundle.getQuantity().contains(BUNDLE_UNIT_SEC)) {
						valueFound = true;
						minsValue += Integer.valueOf(bundle
								.getQuantity()
								.replaceAll(COMMA, "")
							.replace(BUNDLE_UNIT_SEC, "")
								.trim());
					}
					if (bundle.getQuantity().contains(BUNDLE_UNIT_MIN)) {
						valueFound = true;
						minsValue += Integer.valueOf(bundle
								.getQuantity()
								.replaceAll(COMMA, "")
							.replace(BUNDLE_UNIT_MIN, "")
								.trim()) * 60;
					}
				}
			}

			if (valueFound) {
				minsValueAndUnit = new String[2];
				// E.g. 90 sec plus 2 min gives 210 seconds, shown as 3 min because integer
				// division floors 210 / 60; a total of 45 stays as 45 sec.
				if (minsValue < 60) {
					minsValueAndUnit[0] = minsValue + "";
					minsValueAndUnit[1] = BUNDLE_UNIT_SEC;
				} else {
					minsValueAndUnit[0] = (minsValue / 60) + "";
					minsValueAndUnit[1] = BUNDLE_UNIT_MIN;
				}
			}

		}

		catch (NumberFormatException e) {
			minsValueAndUnit = null;
		}
		return minsValueAndUnit;

	}

	/**
	 * Returns the total msgs value and unit
	 */
	public String[] getTotalMsgsValueAndUnit() {
		String[] msgsValueAndUnit = null;
		int msgsValue = 0;
		boolean valueFound = false;
		try {
			for (PrepaidAccountBundle bundle : getAllBundles()) {
				if (isUnlimitedBundle(bundle, PrepaidAccountBundleDataType.TEXT)) {
					return new String[] { null, UNLIMITED_TEXT };
				}
				if (bundle.getQuantity() != null
						&& bundle.getQuantity().contains(BUNDLE_UNIT_MSGS)) {
					valueFound = true;
					// Commas are removed so "1,000 msgs" counts as 1000; no unit conversion is
					// needed for messages.
					msgsValue += Integer
							.valueOf(bundle
									.getQuantity()
									.replaceAll(COMMA, "")
								.replace(BUNDLE_UNIT_MSGS, "")
									.trim());

				}
			}

			if (valueFound) {
				msgsValueAndUnit = new String[2];
				msgsValueAndUnit[0] = msgsValue + "";
				msgsValueAndUnit[1] = BUNDLE_UNIT_MSGS;
			}

		}

		catch (NumberFormatException e) {
			msgsValueAndUnit = null;
		}

		return msgsValueAndUnit;

	}

	/**
	 * Formats a data amount in MB as a value and a unit (MB or GB)
	 *
	 * @param value
	 */
	private String[] getFormattedDataValueAndUnit(BigDecimal value) {
		String[] formattedDataValueAndUnit;
			formattedDataValueAndUnit = new String[2];
			// The two tests together mean strictly greater than 1 MB; 1 MB or less, including
			// zero, shows as "< 1 " MB.
			if (value.compareTo(BigDecimal.ONE)  >= 0 && value.compareTo(BigDecimal.ONE) != 0) {
				// Above 1024 MB the value is shown in GB floored to one decimal, e.g. 1536 MB
				// gives 1.5 GB and 1100 MB gives 1.0 GB; dividing a finite decimal by 1024, a
				// power of two, always terminates, so divide without a scale cannot throw here.
				if (value.compareTo(BUNDLE_MB_DIVIDER) > 0) {
					formattedDataValueAndUnit[0] = value.divide(BUNDLE_MB_DIVIDER)
							.setScale(1, BigDecimal.ROUND_FLOOR).toString();
					formattedDataValueAndUnit[1] = BUNDLE_UNIT_GB;
				} else if (value.compareTo(BUNDLE_MB_DIVIDER) == 0) {
					formattedDataValueAndUnit[0] = value.divide(BUNDLE_MB_DIVIDER)
							.setScale(1, BigDecimal.ROUND_FLOOR).toString();
					formattedDataValueAndUnit[1] = BUNDLE_UNIT_GB;
				} else {
					// Between 1 and 1024 MB the value is floored to whole MB, e.g. 500.7 gives
					// 500.
					formattedDataValueAndUnit[0] = value.setScale(0, BigDecimal.ROUND_FLOOR).toString();
					formattedDataValueAndUnit[1] = BUNDLE_UNIT_MB;
				}
		}
		else {
			formattedDataValueAndUnit[0] = "< 1 ";
			formattedDataValueAndUnit[1] = BUNDLE_UNIT_MB;
		}
		return formattedDataValueAndUnit;
	}
	/**
	 * @param quantity
	 */
	private BigDecimal getDecimalFromString(String quantity) {
		// Throws NumberFormatException when what is left does not parse; the total methods catch
		// it and return null.
		return new BigDecimal(getDigitString(quantity));
	}

	/**
	 * @param quantity
	 */
	private String getDigitString(String quantity) {
		return StringUtils.removeNonDigits(quantity).trim();
	}

	/**
	 * 
	 * @param bundle
	 *            to check whether the bundle type is unlimited
	 */
	private boolean isUnlimitedBundle(PrepaidAccountBundle bundle,
			PrepaidAccountBundleDataType bundleType) {
		String unlimitedBundleName;
		// Stops at the first attribute whose name and value both match, and the type comparison
		// ignores case; a null attribute name or bundle name ends the search with false.
		for (Attribute attribute : unlimitedBundles) {
			unlimitedBundleName = attribute.getName();
			if (unlimitedBundleName == null || bundle.getApolloBundleName() == null){
				return false;
			}
			if (unlimitedBundleName.equals(bundle.getApolloBundleName())
					&& attribute.getValue().equalsIgnoreCase(
							bundleType.toString())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * get all bundles
	 */
	public List<PrepaidAccountBundle> getAllBundles() {
		// A fresh list on each call, regular bundles first and special bundles after; the
		// filtering changes the stored bundle list itself, so getBundle afterwards returns it
		// without the international bundles.
		ArrayList<PrepaidAccountBundle> bundles = new ArrayList<>();
		if (bundle != null) {
			removeAllInternationalBundles();
			bundles.addAll(bundle);
		}
		if (specialBundle != null) {
			bundles.addAll(specialBundle);
		}
		return bundles;
	}

	public List<PrepaidAccountBundle> getSpecialBundle() {
		return specialBundle;
	}

	/**
	 * remove all international bundles
	 * 
	 */
	public List<PrepaidAccountBundle> removeAllInternationalBundles() {
		// Needs bundle to be non-null and its iterator to support remove; getAllBundles checks for
		// null before calling.
		Iterator<PrepaidAccountBundle> Bundles = bundle.iterator();
		while (Bundles.hasNext()) {
			PrepaidAccountBundle accountBundle = Bundles.next();
			if (internationalBundleNames != null
					&& internationalBundleNames.size() > 0) {
				for (String internationalBundle : internationalBundleNames) {
					if (accountBundle.getApolloBundleName() != null && internationalBundle
							.equals(accountBundle.getApolloBundleName())) {
						// Removal happens inside the name loop, which stops at the first match so
						// each element is removed once even when a name is listed twice.
						Bundles.remove();
						break;
					}
				}
			}
		}
		return bundle;
	}

	public boolean hasBundles() {
		// getAllBundles never returns null, so this is true exactly when regular or special
		// bundles remain after international filtering.
		return (getAllBundles() != null && !getAllBundles().isEmpty());
	}

	public List<Attribute> getUnlimitedBundles() {
		return unlimitedBundles;
	}

	/**
	 * set the International bundles
	 * 
	 * @param internationalBundles
	 */
	public void setInternationalBundles(AttributesGroup internationalBundles) {
		// Only a non-empty group named INTERNATIONAL_PLUS_PACK_NAMES is read; its attribute
		// values, not names, become the bundle names matched in removeAllInternationalBundles, and
		// null values are skipped.
		if (internationalBundles == null) {
			return;
		}
		if (internationalBundles.getAttributes() != null
				&& internationalBundles.getAttributes().size() > 0
				&& INTERNATIONAL_PLUS_PACK_NAMES.equals(internationalBundles
						.getAttributeGroupName())) {
			List<Attribute> bundles = internationalBundles.getAttributes();
			for (Attribute attribute : bundles) {
				if (attribute.getValue() != null) {
					internationalBundleNames.add(attribute.getValue());
				}
			}
		}
	}

	public void setUnlimitedBundles(AttributesGroup unlimitedBundles) {
		if (unlimitedBundles == null) {
			return;
		}
		// Appends every attribute of a non-empty group named UNLIMITED_PLUS_PACK_UNIT_TYPES,
		// including ones with null names.
		if (unlimitedBundles.getAttributes() != null && unlimitedBundles.getAttributes().size() > 0
				&& UNLIMITED_PLUS_PACK_UNIT_TYPES.equals(unlimitedBundles.getAttributeGroupName())) {
			List<Attribute> bundles = unlimitedBundles.getAttributes();
			for (Attribute attribute : bundles) {
				this.unlimitedBundles.add(attribute);
			}
		}
	}

	public void setInternationalAndUnlimitedBundles(List<AttributesGroup> attributesGroups) {
		if (attributesGroups == null) {
			return;
		}
		// Each group is routed by name to its setter, which checks the name again; a group with
		// another name is skipped.
		for (AttributesGroup attributesGroup : attributesGroups){
			if(INTERNATIONAL_PLUS_PACK_NAMES.equals(attributesGroup.getAttributeGroupName())){
				setInternationalBundles(attributesGroup);
			}
			if(UNLIMITED_PLUS_PACK_UNIT_TYPES.equals(attributesGroup.getAttributeGroupName())){
				setUnlimitedBundles(attributesGroup);
			}
		}
	}


	/**
	 * @return the internationalBundles
	 */
	public List<String> getInternationalBundles() {
		return internationalBundleNames;
	}

}

/*
 * Groups the hardware, plans and asset record of one Foxtel asset. It derives two display lists
 * from them: distinct box names from the hardware, and distinct non-optional package names from
 * all plans. Both lists keep first-seen order and come back as new lists, empty when the source
 * lists are null.
 */
package com.symetia.mobile.android.mytelstra.domain.foxtel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.analytics.KeyProvider;

public class FoxtelAssetDetail {

	@SerializedName("foxtelHardwares")
	private List<FoxtelHardware> foxtelHardwares;

	@SerializedName("foxtelPlans")
	private List<FoxtelPlan> foxtelPlans;

	@SerializedName("foxtelAsset")
	private FoxtelAsset foxtelAsset;

	public List<String> getAllBoxes() {
		List<String> boxNameList = new ArrayList<String>();
		List<FoxtelHardware> foxtelHardwareList = getFoxtelHardwares();
		// skip when the hardware list is null or empty
		if (!KeyProvider.isCollectionEmpty(foxtelHardwareList)) {
			for (FoxtelHardware foxtelHardware : foxtelHardwareList) {
				// Any hardware type other than SMART_CARD counts as a box. For example, IQ3 "A",
				// SMART_CARD "B" and IQ2 "A" yield ["A"].
				if (foxtelHardware.isBox()) {
					String boxName = foxtelHardware.getName();
					if (!boxNameList.contains(boxName)) {
						boxNameList.add(boxName);
					}
				}
			}
		}
		return boxNameList;
	}
	
	public List<String> getAllPlans() {
		List<String> planName = new ArrayList<String>();
		List<FoxtelPlan> foxtelPlans = getFoxtelPlans();
		if (!KeyProvider.isCollectionEmpty(foxtelPlans)) {
			for (FoxtelPlan foxtelPlan : foxtelPlans) {
				List<FoxtelPackage> foxtelPackages = foxtelPlan.getFoxtelPackagesList();
				if (!KeyProvider.isCollectionEmpty(foxtelPackages)) {
					for (FoxtelPackage foxtelPackage : foxtelPackages) {
						String productName = foxtelPackage.getProductName();
						// Packages typed "Optional Extras" are skipped and repeated names are
						// added once. The plan's own type is never checked.
						if (!foxtelPackage.isProductTypeOptionalExtras()
								&& !planName.contains(productName)) {
							planName.add(productName);
						}
					}
				}

			}
		}
		return planName;
	}

	public List<FoxtelHardware> getFoxtelHardwares() {
		return foxtelHardwares;
	}

	public List<FoxtelPlan> getFoxtelPlans() {
		return foxtelPlans;
	}

}

package com.symetia.mobile.android.air.model;

import com.symetia.mobile.android.mytelstra.domain.microservices.RegistrationData;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.GetWifiServicesResponse;

import java.io.Serializable;

	/**
	 * Registration state carried through the rego flow; flags default to false and fields to null
	 * until set.
	 */
	public class RegoAppData implements Serializable{

		FlowType type;
		boolean isAl250;
		boolean isAutoPopulatedMsisdn;
		String ban;
		RegistrationData registrationData;
		
		public RegoAppData(){
			
		}
		/**
		 * Starts registration data holding only the email; isAl250 stays false.
		 */
		public RegoAppData(String emailStr, FlowType type){
			registrationData = new RegistrationData();
			registrationData.setEmail(emailStr);
			this.type = type;
		}
		/**
		 * Copies name and date of birth from the services response; type stays null here and must
		 * be set before the flow branches on it.
		 */
		public RegoAppData(GetWifiServicesResponse myServicesDetail, String emailStr, boolean isAl250){
			registrationData = new RegistrationData();
			registrationData.setFirstName(myServicesDetail.getFirstName());
			registrationData.setLastName(myServicesDetail.getLastName());
			registrationData.setDateOfBirth(myServicesDetail.getDateOfBirth());
			registrationData.setEmail(emailStr);
			this.isAl250 = isAl250;
		}
		/**
		 * @return the type
		 */
		public FlowType getType() {
			return type;
		}
		/**
		 * @param type the type to set
		 */
		public void setType(FlowType type) {
			this.type = type;
		}
		/**
		 * @return the isAl250
		 */
		public boolean isAl250() {
			return isAl250;
		}
		/**
		 * @param isAl250 the isAl250 to set
		 */
		public void setAl250(boolean isAl250) {
			this.isAl250 = isAl250;
		}
		/**
		 * @return the isAutoPopulatedMsisdn
		 */
		public boolean isAutoPopulatedMsisdn() {
			return isAutoPopulatedMsisdn;
		}
		/**
		 * @param isAutoPopulatedMsisdn the isAutoPopulatedMsisdn to set
		 */
		public void setAutoPopulatedMsisdn(boolean isAutoPopulatedMsisdn) {
			this.isAutoPopulatedMsisdn = isAutoPopulatedMsisdn;
		}
		/**
		 * @return the ban
		 */
		public String getBan() {
			return ban;
		}
		/**
		 * @param ban the ban to set
		 */
		public void setBan(String ban) {
			this.ban = ban;
		}
		/**
		 * @return the registrationData
		 */
		public RegistrationData getRegistrationData() {
			return registrationData;
		}
		/**
		 * @param registrationData the registrationData to set
		 */
		public void setRegistrationData(RegistrationData registrationData) {
			this.registrationData = registrationData;
		}
		

		public enum FlowType {
			TYPE_FBB_STEPUP, TYPE_REGO_STEPUP, TYPE_NEW_REGISTRATION, TYPE_MIGRATION, TYPE_FBB_ACTIVATION, TYPE_LOGIN_STEPUP
		}
	}

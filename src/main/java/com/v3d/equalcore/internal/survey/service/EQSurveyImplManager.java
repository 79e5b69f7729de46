package com.v3d.equalcore.internal.survey.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.external.manager.result.data.EQQuestionAnswerData;
import com.v3d.equalcore.external.manager.survey.EQSurvey;
import com.v3d.equalcore.external.manager.survey.SurveyHandler;
import com.v3d.equalcore.inpc.server.BroadcastSender;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.api.SurveyApi;
import com.v3d.equalcore.internal.config.model.KpiMapState;
import com.v3d.equalcore.internal.trigger.condition.criteria.CriteriaGroup;
import com.v3d.equalcore.internal.trigger.settings.cell.CellRecord;
import com.v3d.equalcore.internal.database.dao.DaoFactory;
import com.v3d.equalcore.internal.envelope.KpiEnvelopePoster;
import com.v3d.equalcore.internal.envelope.type.KpiEnvelope;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.kpi.survey.EQSurveyAnswerKpi;
import com.v3d.equalcore.internal.kpi.survey.EQSurveyKpi;
import com.v3d.equalcore.internal.kpi.survey.EQSurveyQuestionKpi;
import com.v3d.equalcore.internal.license.LicenseManager;
import com.v3d.equalcore.internal.manager.BaseManager;
import com.v3d.equalcore.internal.callback.ServiceCallback;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.utils.BundleBuilder;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.HashMap;

import k.e.b.a.log.LogUtil;

/**
 * Manages the survey lifecycle: each survey is stored as a row, announced by broadcast, optionally
 * guarded by a timeout or alarm, and removed once it is answered or cancelled. The key in
 * timeOutTimers is the survey's unique id, which is the database id of its row.
 */
@SuppressLint("UseSparseArrays")
public class EQSurveyImplManager extends BaseManager<KpiMapState> implements SurveyApi
{


    /**
     * Object used to save and send Survey using broadcast
     */
	static class BundleObject implements Serializable
    {

        private int mRequestCodeId;
        private EQService mService;
        private EQServiceMode mServiceMode;
        private int mSurveyId;
        private EQSurvey mSurveyWorker;


        /**
         * BundleObject constructor for CancelSurvey
         * @param pSurveyId
         * @param pRequestCode
         */
        BundleObject(int pSurveyId, int pRequestCode) {
    		mSurveyId = pSurveyId;
    		mRequestCodeId = pRequestCode;
    	}
    	
    	/**
         * BundleObject constructor for Timeout
         * @param pSurveyId
         */
    	BundleObject(EQSurvey pSurvey, int pSurveyId) {
    		mSurveyWorker = pSurvey;
    		mSurveyId = pSurveyId;
    	}

        /**
         * BundleObject constructor for NewSurvey
         * @param pService
         * @param pServiceMode
         * @param pSurveyWorker
         */
    	BundleObject(EQService pService, EQServiceMode pServiceMode, EQSurvey pSurveyWorker) {
    		mService = pService;
    		mServiceMode = pServiceMode;
    		mSurveyWorker = pSurveyWorker;
    	}
    
    	int getRequestCodeId() {
    		return mRequestCodeId;
    	}
    
    	public EQService getService() {
    		return mService;
    	}
    
    	EQServiceMode getServiceMode() {
    		return mServiceMode;
    	}
    
    	public int getSurveyId() {
    		return mSurveyId;
    	}

        /**
         * @return Survey Object
         */
    	EQSurvey getSurveyWorker() {
    		return mSurveyWorker;
    	}
	}

    private final static String TAG = "SDK-SURVEY";
    private final BroadcastSender intentSender;
    private final Looper looper;
    /**
     * Created on first use in initTimeOutTimer. It stays null until a survey with a configuration
     * is shown for a service other than TICKET.
     */
    private HashMap<Integer, SurveyTimeoutScheduler> timeOutTimers;
    private SurveyTimeoutHandler timeOutTimer;
    private final ManagerRegistry daoProvider;
    private final LicenseManager dataProvider;

    // Register all survey consumers to send filled survey
    // The entry key should be the provider and the value the
    // corresponding SurveyConsumerInterface to call back
	private final HashMap<String, SurveyHandler> surveyConsumers = new HashMap<String, SurveyHandler>();


	/**
	 * Default constructor
	 * @param pContext
	 * @param pDaoProvider
	 * @param pKpiState
	 * @param pIntentSender
	 * @param pLooper
	 * @param pDataProvider
	 */
	public EQSurveyImplManager(Context pContext, ManagerRegistry pDaoProvider, KpiMapState pKpiState, BroadcastSender pIntentSender, Looper pLooper, LicenseManager pDataProvider) {
		super(pContext, pKpiState);
		daoProvider = pDaoProvider;
		intentSender = pIntentSender;
		looper = pLooper;
		dataProvider = pDataProvider;
	}
	 
	/**
	 * Create a survey, save it in database and broadcast it
	 * @param pService
	 * @param pServiceMode
	 * @param pSurvey the survey identifier
     * @param pProviderName
     * @throws EQTechnicalException
	 * @return the created survey, or null if no configuration exists for it
	 */
	public EQSurveyImpl createSurvey(EQService pService, EQServiceMode pServiceMode, int pSurvey, String pProviderName) throws EQTechnicalException {
		//create Object
		EQSurveyORM surveyDB = new EQSurveyORM(pService, pServiceMode, 0l, pSurvey, pProviderName);
		// Inject request code in object to create
		// We add starting offset to dissociate original requestCodes from creation ones
		int offsetCode = 1000 +  pSurvey;
		surveyDB.setRequestCode(offsetCode);

		//Inject object in DB
		saveSurveyToDB(surveyDB);

		EQSurveyImpl survey= null;
		// get Configuration for timeout
		CellRecord CellRecord = getConfig().getKpiEntry(pSurvey);

		if (CellRecord!=null)
		{
			survey = new EQSurveyImpl(surveyDB.getSurveyId(), new EQSurveyInternal(CellRecord), offsetCode);
			// Set before initTimeOutTimer, which keys its scheduler with the unique id.
			survey.setUniqueId(surveyDB.getId());

			// No TimeOut Canceller for Ticket
			if (pService != EQService.TICKET)
			{
				initTimeOutTimer(pService, CellRecord.getSignal(), survey);
			}

			//broadcast
			sendSurveyAvailable(new BundleObject(pService, pServiceMode, survey));
		}

		return survey;

	}

	/**
	 * Initialize the TimeOut Timer for the Survey
     * @param pService
     * @param pSignal
     * @param pSurvey
	 */
    private void initTimeOutTimer(EQService pService, long pSignal, EQSurveyImpl pSurvey)
	{
		LogUtil.verbose(TAG, "initTimeOutTimer");
		if (timeOutTimers == null)
		{
			timeOutTimers = new HashMap<Integer, SurveyTimeoutScheduler>();
		}
		if (timeOutTimer == null)
		{
			timeOutTimer = new SurveyManagerHandler(this, looper);
		}

		// A survey with no internal survey gets no scheduler, so later cancels and sends find
		// nothing to stop for it.
		if (pSurvey.getSurvey() != null)
		{
			SurveyTimeoutScheduler timeOutCancel = new SurveyTimeoutScheduler();
			// Event questionnaire surveys use an alarm instead of a timeout
			if (pService != EQService.EVENT_QUESTIONNAIRE)
			{
				timeOutCancel.scheduleTimeout(timeOutTimer, pSurvey, pSignal);
			}else {
				timeOutCancel.scheduleAlarm(timeOutTimer, pSurvey, pSignal);
			}
			Integer uniqueId = pSurvey.getUniqueId();
			timeOutTimers.put(uniqueId, timeOutCancel);
		}else{
			LogUtil.warning(TAG, "Can't start timer because of NPE");
		}
		
	}

    /**
	 * Broadcast the new Survey available
	 * @param bundleObject
	 */
	private void sendSurveyAvailable(BundleObject bundleObject) {
		LogUtil.debug(TAG, "sendSurveyAvailable()");
		BroadcastSender broadcastSender = intentSender;
		Context context = getContext();
		BundleBuilder extra = new BundleBuilder();
		extra.putParcelable("com.v3d.eqcore.equalone.EXTRA_SURVEY", bundleObject.getSurveyWorker());
		extra.putInt("com.v3d.eqcore.equalone.EXTRA_SERVICE", bundleObject.getService().ordinal());
		extra.putInt("com.v3d.eqcore.equalone.EXTRA_MODE", bundleObject.getServiceMode().ordinal());
		broadcastSender.send(context,"com.v3d.equalone.ACTION_NEW_SURVEY",extra.build());
	}
	
	/**
	 * Broadcast the Survey Timeout
	 * @param bundleObject
	 */
	/* package */static void sendSurveyTimeout(EQSurveyImplManager eqSurveyImplManager, BundleObject bundleObject) {
	    LogUtil.debug(TAG, "sendSurveyTimeout()");
        BroadcastSender broadcastSender = eqSurveyImplManager.intentSender;
        Context context = eqSurveyImplManager.getContext();
        BundleBuilder extra = new BundleBuilder();
        extra.putInt("com.v3d.eqcore.equalone.EXTRA_SURVEY", bundleObject.getSurveyId());
        extra.putString("com.v3d.eqcore.equalone.EXTRA_EVENT", "TIMEOUT");
        broadcastSender.send(context,"com.v3d.equalone.ACTION_SURVEY_EVENT",extra.build());
	}

	/**
	 * Allow to unregister one SurveyConsumerInterface from the EQSurveyService
	 * knowing the provider name and surveyWorker that need to stop receiving
	 * surveyWorker to answer
	 * 
	 * @param pProviderName The name of the provider that want to
	 * unregister its SurveyConsumerInterface for the surveyWorker
	 * 
	 * @return true once the SurveyConsumerInterface has been removed
	 */
	public boolean unregisterSurveyConsumerInterface(String pProviderName) throws EQFunctionalException
	{
		LogUtil.debug(TAG, "unregisterSurveyConsumerInterface()");
		boolean result = false;

		if (surveyConsumers.isEmpty())
		{
			LogUtil.warning(TAG, "No SurveyConsumerInterface found to be unregistered");
			throw new EQFunctionalException(11007,
					"No EQSurveyConsumerInterface registered") ;
		} else if (!surveyConsumers.keySet().contains(pProviderName)) {
			LogUtil.warning(TAG, "No SurveyConsumerInterfaces found for provider : " + pProviderName);
			throw new EQFunctionalException(11007,
					"No EQSurveyConsumerInterface found for provider : " + pProviderName) ;
		} else {

			surveyConsumers.remove(pProviderName);
			result = true;
		}

		return result;
	}


	/**
	 * Allow to register SurveyConsumerInterface in the EQSurveyService
	 * 
	 * @param pProviderName The name of your provider to filter the surveyWorker
     * @param pSurveyConsumerInterface
	 * 
	 * @return true once pSurveyConsumerInterface has been registered and added
	 */
	public boolean addSurveyConsumerInterface(String pProviderName, SurveyHandler pSurveyConsumerInterface) throws EQFunctionalException
	{
		LogUtil.debug(TAG, "addSurveyConsumerInterface()");
		if (pProviderName == null)
		{
			LogUtil.warning(TAG, "Null params, don't add survey consumer");
			throw new IllegalArgumentException();
		}
		
		boolean result = false;
		if (surveyConsumers.containsKey(pProviderName))
		{
			LogUtil.debug(TAG, "Provider already registered : " + pProviderName);
			throw new EQFunctionalException(11006,
					"EQSurveyConsumerInterface already registered in EQSurveyService") ;
		}
		
		else
		{
			LogUtil.debug(TAG, "Add New Survey ConsumerInterface : " + pProviderName);
			surveyConsumers.put(pProviderName, pSurveyConsumerInterface);
			result = true;
		}
		
		return result;
	}

		
	/**
	 * Method to cancel the surveyWorker for the specified service
	 * 
	 * @param pService the service of the surveyWorker
     * @throws EQTechnicalException
	 */
	 public void cancelSurveyForService(EQService pService) throws EQTechnicalException{
			 LogUtil.debug(TAG, "cancelSurveyForService : " + pService);
             DaoFactory daoFactory = daoProvider.getDaoManager();

             try {
                 //Get from DB
                 for (ServiceCallback entry : daoFactory.getFromDataBase(EQSurveyORM.class)) {
                     EQSurveyORM entryORM = (EQSurveyORM) entry;

                     //Check service
                     if (entryORM.getService() == pService) {
                         //Cancel survey
                         sendSurveyCancel(new BundleObject(entryORM.getId(), entryORM.getRequestCode()));

                         //Delete from DB
                         daoFactory.deleteFromDataBase(entry);

                         if (timeOutTimers != null) {
                             // The map is copied, changed, then swapped in, so the field is never
                             // seen in a half-updated state. Only the alarm is cancelled here, not
                             // the timeout.
                             HashMap<Integer, SurveyTimeoutScheduler> tmpMap = new HashMap<Integer, SurveyTimeoutScheduler>(timeOutTimers);
                             if (tmpMap.containsKey(entryORM.getId())) {
                                 tmpMap.get(entryORM.getId()).cancelAlarm();
                                 tmpMap.remove(entryORM.getId());
                             }
                             timeOutTimers = tmpMap;
                         }
                         else {
                             LogUtil.warning(TAG, "Tried to cancel EventQuestionnaire Surveys while none was already registered");
                         }
                     }
                 }
             }catch (SQLException e){
                 LogUtil.debug(TAG, "Can't cancel surveys from DB : " + e);
                 throw new EQTechnicalException(7000, "Failed to cancel survey %s", e);
             }

	 }
	 
	 /**
	  * Send Survey Cancel
	  * @param bundleObject
	  */
	 private void sendSurveyCancel(BundleObject bundleObject)
	 {
		    LogUtil.debug(TAG, "sendSurveyCancel()");
			BroadcastSender broadcastSender = intentSender;
			Context context = getContext();
		    BundleBuilder extra = new BundleBuilder();
			extra.putInt("com.v3d.eqcore.equalone.EXTRA_SURVEY", bundleObject.getSurveyId());
			extra.putInt("com.v3d.eqcore.equalone.EXTRA_REQUEST_CODE", bundleObject.getRequestCodeId());
			extra.putString("com.v3d.eqcore.equalone.EXTRA_EVENT", "CANCELED");
			broadcastSender.send(context,"com.v3d.equalone.ACTION_SURVEY_EVENT",extra.build());
	}
	 
	 /**
	  * Method to cancel the surveyWorker linked to Event Questionnaire campaign
      * @param pRequestCode
      * @throws SQLException
      * @throws EQFunctionalException
	  */
	 public void cancelEventQuestionnaireSurvey(int pRequestCode) throws SQLException, EQFunctionalException, EQTechnicalException{
		 LogUtil.debug(TAG, "cancelEventQuestionnaireSurvey : " + pRequestCode);
         DaoFactory daoFactory = daoProvider.getDaoManager();
		
		 try{
			 //Get from DB
			 for (ServiceCallback entry : daoFactory.getFromDataBase(EQSurveyORM.class))
			 {
				 EQSurveyORM entryORM = (EQSurveyORM)entry;
				 //Check service and request code 
				 if ((entryORM.getService() == EQService.EVENT_QUESTIONNAIRE) && (pRequestCode == entryORM.getRequestCode())){
					 LogUtil.debug(TAG, "send cancel Event Questionnaire survey");
					 //Cancel survey
					 sendSurveyCancel(new BundleObject(entryORM.getId(),entryORM.getRequestCode()));
					 
					 //Delete from DB
					 daoFactory.deleteFromDataBase(entry);
					 if (timeOutTimers!= null){
						HashMap<Integer, SurveyTimeoutScheduler> tmpMap = new HashMap<Integer, SurveyTimeoutScheduler>(timeOutTimers);
						if (tmpMap.containsKey(((EQSurveyORM)entry).getId())){
							tmpMap.get(((EQSurveyORM)entry).getId()).cancelAlarm();
							tmpMap.remove(((EQSurveyORM)entry).getId());
						}
						timeOutTimers = tmpMap;
					 }
					 else{
						 LogUtil.warning(TAG, "Tried to cancel EventQuestionnaire Surveys while none was already registered");
					 }
						
				 }
			 }
		 }catch (SQLException e){
			 LogUtil.debug(TAG, "Can't cancel surveys from DB : " + e);
			 throw new EQTechnicalException(7000, "Failed to cancel survey %s", e);
		 }
		 
	 }



    /**
	 * Method to generate a displayable surveyWorker. For timeout and survey to be
	 * shown
	 *
     * @param pService
     * @param pServiceMode
     * @param pScenarioId
     * @param pSurveyIdentifier
     * @param pRequestCode
     * @param pProviderName
     * @throws EQTechnicalException
     */
	public void showSurvey(EQService pService, EQServiceMode pServiceMode, Long pScenarioId, int pSurveyIdentifier, int pRequestCode, String pProviderName) throws EQTechnicalException {
		LogUtil.debug(TAG, "showSurvey asked by provider : " + pProviderName);

		//Create object
		EQSurveyORM surveyDB = new EQSurveyORM(pService, pServiceMode, pScenarioId, pSurveyIdentifier, pProviderName);
		surveyDB.setRequestCode(pRequestCode);

		// Get Configuration for timeout
		CellRecord CellRecord = null;

		if (getConfig().getKpiEntry(pSurveyIdentifier) != null)
		{
			// This looks up the configuration a second time; both calls must return the same
			// entry.
			CellRecord = getConfig().getKpiEntry(pSurveyIdentifier);
		}
		else
		{
			LogUtil.warning(TAG, "Failed to get Survey Configuration for TBQ");
		}

		//Inject object in DB
		saveSurveyToDB(surveyDB);

		// build and save surveyWorker
		if (CellRecord != null)
		{
			EQSurveyImpl newSurvey  = new EQSurveyImpl(surveyDB.getSurveyId(), new EQSurveyInternal(CellRecord), pRequestCode);
			// Set before initTimeOutTimer, which keys its scheduler with the unique id.
			newSurvey.setUniqueId(surveyDB.getId());

			// No TimeOut Canceller needed for ticket
			if (pService != EQService.TICKET)
			{
				initTimeOutTimer(pService, CellRecord.getSignal(), newSurvey);
			}

			newSurvey.setScenarioId(surveyDB.getScenarioId());

			//broadcast
			sendSurveyAvailable(new BundleObject(pService, pServiceMode, newSurvey));
		}

	}

	/**
	 * Create, save and broadcast a survey for an event questionnaire campaign
	 * 
	 * @param pCriteriaGroup
	 * @param pScenarioIdLong
	 * @param pIdFromSubscriber
	 * @param pProvider
	 * @param pEva2
     * @throws EQTechnicalException
	 */
	public void showEventQuestionnaireSurvey(CriteriaGroup pCriteriaGroup, long pScenarioIdLong, int pIdFromSubscriber, String pProvider, long pEva2) throws EQTechnicalException{

		LogUtil.debug(TAG, "showEvenQuestionnaireSurvey asked by provider : " + pProvider);
		//Create object
		EQSurveyORM surveyDB = new EQSurveyORM(EQService.EVENT_QUESTIONNAIRE, EQServiceMode.SSM, pScenarioIdLong, pCriteriaGroup.getMinValue(), pProvider);
		surveyDB.setRequestCode(pIdFromSubscriber);

		//Inject object in DB
		saveSurveyToDB(surveyDB);

		// build and save surveyWorker
		EQSurveyImpl newSurvey = new EQSurveyImpl(surveyDB.getSurveyId(), new EQSurveyInternal(getConfig().getKpiEntry(pCriteriaGroup.getMinValue())), pIdFromSubscriber);
		newSurvey.setScenarioId(surveyDB.getScenarioId());
		newSurvey.setUniqueId(surveyDB.getId());
		newSurvey.setEventQuestionnaireIdentifier(pCriteriaGroup.getType());

		// A scheduler is created only for negative pEva2 values. A zero or positive value shows
		// the survey without any alarm.
		if (pEva2 < 0) {
			initTimeOutTimer(EQService.EVENT_QUESTIONNAIRE, pEva2, newSurvey);
		}
		//broadcast
		sendSurveyAvailable(new BundleObject(EQService.EVENT_QUESTIONNAIRE, EQServiceMode.SSM, newSurvey));

	}

	/**
	 * Method which fill the data holders and send all the information provided
	 * in one kpi
	 * 
	 * @param pSurvey
	 * @param pSurveyDB
	 * @param pServicesInOcm
     */
	private void fillSurveyKpi(EQSurveyImpl pSurvey, EQSurveyORM pSurveyDB,  String pServicesInOcm){
		LogUtil.verbose(TAG, "fillSurveyKpi");

		if (!pSurvey.isEmpty())
		{
			EQSurveyKpi surveyKpi = new EQSurveyKpi();
			surveyKpi.setDqaId(dataProvider.getDqaKpi().getDqaId());

			int cpt = 0;
			for (EQQuestionAnswerData quest : pSurvey.getQuestionAnswers())
			{
				@SuppressWarnings("deprecation")
				EQQuestionImpl question = (EQQuestionImpl) quest.getQuestion();
				final EQAnswerImpl answer = (EQAnswerImpl) quest.getAnswer();
				//Check comment (Free text exception treatment)
				if (TextUtils.isEmpty(answer.getComment()))
				{
					EQSurveyAnswerKpi surveyAnswerKpi = new EQSurveyAnswerKpi(answer.getId(), answer.getLabel(), answer.isFreeText());

					// cpt is the position of the answer in getQuestionAnswers, starting at 0. It
					// increases for every answer, so the positions never skip a number.
					surveyKpi.addQuestionsResponses(cpt, new EQSurveyQuestionKpi(question.getId(), question.getLabel(), surveyAnswerKpi));
				}
				else
				{
					EQSurveyAnswerKpi surveyAnswerKpi = new EQSurveyAnswerKpi(answer.getId(), answer.getComment(), answer.isFreeText());
					surveyKpi.addQuestionsResponses(cpt, new EQSurveyQuestionKpi(question.getId(), question.getLabel(), surveyAnswerKpi));
				}
				cpt ++;
			}

			// A positive scenario id on the row takes precedence. If the row has 0 or less, the
			// survey's own scenario id is used.
			if (pSurveyDB.getScenarioId() > 0)
			{
				surveyKpi.setScenarioId(pSurveyDB.getScenarioId());
			}
			else
			{
				surveyKpi.setScenarioId(pSurvey.getScenarioId());
			}
			surveyKpi.setService(pSurveyDB.getService());
			surveyKpi.setServiceMode(pSurveyDB.getServiceMode());
			surveyKpi.setSurveyId(pSurveyDB.getSurveyId());

			if (pServicesInOcm != null)
			{
				surveyKpi.setServicesInOcm(pServicesInOcm);
			}

			LogUtil.debug(TAG, "Save Survey Kpi : " + surveyKpi);
			Bundle theBundle = new Bundle();
			theBundle.putSerializable("isResult", false);
			KpiEnvelopePoster.postEnvelope(new KpiEnvelope(surveyKpi, theBundle), daoProvider);
		}
		else
		{
			LogUtil.debug(TAG, "Survey Empty");
		}
	}

	/**
	 * Method which fill the data holders and
	 * send all the information provided in one kpi
     * @param pSurvey
     * @param pSurveyDB
     */
	public void fillSurveyKpiWithoutServices(EQSurveyImpl pSurvey, EQSurveyORM pSurveyDB){
		fillSurveyKpi(pSurvey, pSurveyDB, null);
	}

    /**
     * Method which fill the data holders and send all the information provided
     * in one object
     *
     * @param pSurvey
     * @param pResultCode
     * @param pServicesInOcm
     * @return boolean
     * @throws EQFunctionalException
     * @throws EQTechnicalException
     */
    public boolean sendSurvey(
            EQSurveyImpl pSurvey, int pResultCode, String pServicesInOcm)
            throws EQFunctionalException, EQTechnicalException {

        LogUtil.verbose(TAG, "sendSurvey : " + pSurvey + " ; is complete : "
                + pSurvey.isCompleted());

        // Clean timer
        if (timeOutTimers != null
                && timeOutTimers.get(pSurvey.getUniqueId()) != null) {
            timeOutTimers.get(pSurvey.getUniqueId()).cancelTimeout();
            timeOutTimers.get(pSurvey.getUniqueId()).cancelAlarm();
            timeOutTimers.remove(pSurvey.getUniqueId());
        }

        EQSurveyORM surveyDB = getSurveyFromDB(pSurvey.getUniqueId());
        LogUtil.verbose(TAG, "Survey DB Object = " + surveyDB);

        if (surveyDB != null) {
            // OCM reception
            if (surveyDB.getServiceMode() == EQServiceMode.OCM) {
                fillSurveyKpi(pSurvey, surveyDB, pServicesInOcm);
            }
            // Other modes: hand the survey over to the provider's consumer
            else if (surveyDB.getProviderName() != null) {
                // Send to the consumer registered for this provider
                if (!surveyConsumers.isEmpty()) {
                    if (surveyConsumers.keySet().contains(
                            surveyDB.getProviderName())) {
                        surveyConsumers.get(surveyDB.getProviderName())
                                .saveSurvey(pSurvey, surveyDB, pResultCode);
                    } else {
                        LogUtil.warning(TAG,
                                "No SurveyConsumerInterfaces found for provider : "
                                        + surveyDB.getProviderName());
                    }
                } else {
                    LogUtil.warning(TAG,
                            "No SurveyConsumerInterfaces found to send surveyWorker");
                }
            } else {
                LogUtil.warning(TAG, "No Provider linked to this DB Object");
            }
        } else {
            LogUtil.warning(TAG, "Failed to get EQSurveyORM from DataBase");
            throw new EQFunctionalException(11005,
                    "Survey not found into DataBase, maybe already answered or timeout");
        }

        // Deletion failures are only logged inside removeSurveyFromDB, so the call still returns
        // true.
        removeSurveyFromDB(surveyDB);

        return true;
    }

	/**
	 * Save the survey in database
	 * 
	 * @param pSurvey
     * @throws EQTechnicalException
	 */
	private void saveSurveyToDB(EQSurveyORM pSurvey) throws EQTechnicalException{
		DaoFactory daoFactory = daoProvider.getDaoManager();			

		LogUtil.verbose(TAG, "saveSurveyToDB : " + pSurvey);

		try{
			daoFactory.saveToDataBase(pSurvey);	
			}catch(SQLException e){
				LogUtil.debug(TAG, e.toString());
				throw new EQTechnicalException(7000, "Failed to save survey to DataBase", e);
			}
	}

    /**
	 * Retrieve the survey from the database
	 * 
	 * @param pSurveyRequestId
	 * @return the EQSurveyORM stored in database for this id
     * @throws EQTechnicalException
	 */
	final EQSurveyORM getSurveyFromDB(int pSurveyRequestId) throws EQTechnicalException {
		LogUtil.verbose(TAG, "getSurveyFromDB");
		DaoFactory daoFactory = daoProvider.getDaoManager();			
		EQSurveyORM surveyDB = null;
		try{
			surveyDB = (EQSurveyORM)daoFactory.getTechnicalForId(EQSurveyORM.class, pSurveyRequestId);
			}catch(SQLException e){
				LogUtil.debug(TAG, e.toString());
				throw new EQTechnicalException(7000, "Failed to get Survey from DataBase : ", e);
			}
		return surveyDB;
	}

	/**
	 * Delete the survey from the database
	 * 
	 * @param pSurvey
	 *
	 */
	final void removeSurveyFromDB(EQSurveyORM pSurvey) {
		LogUtil.verbose(TAG, "removeSurveyFromDB");
		DaoFactory daoFactory = daoProvider.getDaoManager();			
		try{
			daoFactory.deleteFromDataBase(pSurvey);	
			}catch(SQLException e){
				LogUtil.debug(TAG, e.toString());
			}
	}

    /**
	 * Method to send the provided answers to a survey
	 * 
	 * @param pSurvey The surveyWorker to fill with your answers and send
     * @param pServicesInOcm
     * @throws EQFunctionalException
     * @throws EQTechnicalException
	 */
    @Override
    public void submitSurvey(EQSurvey pSurvey, String pServicesInOcm) throws EQTechnicalException, EQFunctionalException {
        LogUtil.verbose(TAG, "send("+pSurvey+")");
        EQSurveyImpl survey = (EQSurveyImpl) pSurvey;
        if(survey.getScenarioId()<=0){
            throw new EQTechnicalException(Integer.MAX_VALUE,"This survey haven't scenario ID");
        }
		// Result code 0 means the survey was completed, and 2 means it was not.
		sendSurvey(survey, (survey.isCompleted() ? 0 : 2), pServicesInOcm);
    }

    @Override
    public String getName() {
        return "SURVEY";
    }

    @Override
    protected void start() {
        // Nothing to start
    }

    @Override
    protected void stop(EQKpiEvents pKpiEvents) {
        // Nothing to stop
    }

}

/*
 * Builds ticket (survey) settings from the ticket section of a server configuration.
 * createTicketConfiguration requires safe mode to be disabled, the ticket to be enabled with a
 * survey test, data collection to be on, and the protection filter to be absent or to allow
 * "ticket_manager". It finds the survey's CellRecord in the KPI map state and grows a question
 * tree from the record's lac with the recursive buildQuestion. It wraps that tree, with the custom
 * int, double and string lists, in a Questionnaire and then a TicketConfiguration. The result is
 * null as soon as any of these steps yields nothing.
 */
package com.v3d.equalcore.internal.configuration.merger.full;

import com.v3d.android.library.ticket.configuration.Answer;
import com.v3d.android.library.ticket.configuration.Custom;
import com.v3d.android.library.ticket.configuration.Question;
import com.v3d.android.library.ticket.configuration.Questionnaire;
import com.v3d.android.library.ticket.configuration.TicketConfiguration;
import com.v3d.equalcore.internal.configuration.server.model.Configuration;
import com.v3d.equalcore.internal.configuration.server.model.ServerConfiguration;
import com.v3d.equalcore.internal.configuration.server.model.SurveyTest;
import com.v3d.equalcore.internal.configuration.server.model.Ticket;
import com.v3d.equalcore.internal.configuration.server.model.ticket.Customs;
import com.v3d.equalcore.internal.configuration.server.model.ticket.TicketParams;
import com.v3d.equalcore.internal.guard.filter.ProtectionFilter;
import com.v3d.equalcore.internal.settings2.UserSettings;
import com.v3d.equalcore.internal.trigger.settings.cell.CellGroup;
import com.v3d.equalcore.internal.trigger.settings.cell.CellRecord;
import com.v3d.equalcore.internal.trigger.settings.cell.NeighbourCell;
import com.v3d.equalcore.internal.config.model.KpiMapState;
import com.v3d.equalcore.internal.configuration.mapping.TicketSettings;
import com.v3d.equalcore.internal.license2.License;
import com.v3d.equalcore.internal.utils.safemode.SafeModeState;

import java.util.ArrayList;
import java.util.List;

public class TicketMerger extends BaseConfigMerger {

    /**
     * Its only use here is to supply the DQA id for the ticket configuration.
     */
    private final License uniqueIdProvider;

    public TicketMerger(ServerConfiguration serverConfiguration, UserSettings settings, License uniqueIdProvider) {
        super(serverConfiguration, settings);
        this.uniqueIdProvider = uniqueIdProvider;
    }


    /**
     * Looks up the group for a lac and turns each of its cells into an answer whose child question
     * is built from that cell's own lac. A lac with no group returns null, which ends the
     * recursion and leaves that answer without a child. Example: the group for lac 100 has a cell
     * with lac 200; if the record has no group 200, that answer's child is null.
     */
    private Question buildQuestion(int lac, CellRecord currentRecord) {
        // Retrieve the group
        CellGroup group = currentRecord.getGroup(lac);

        if (group != null) {
            int groupId = group.getGroupId();
            String name = group.getName();

            List<NeighbourCell> cells = group.getCells();

            ArrayList<Answer> answers = new ArrayList<>();

            for (NeighbourCell cell : cells) {
                // Tag defaults to an empty string
                String tag = cell.getTag() != null ? cell.getTag() : "";

                int neighbourLac = cell.getLac();
                Question childQuestion = buildQuestion(neighbourLac, currentRecord);// Recursive call on child lac

                answers.add(new Answer(cell.getCellId(), cell.getLabel(), cell.isActive(), tag, childQuestion));
            }

            return new Question(groupId, name, answers);
        }

        // Returned for a lac the record has no group for, both at the root and for leaf answers.
        return null;
    }

    /**
     * This method allows to create a survey task from SSM cfg
     *
     * @return The ticket configuration
     */
    public TicketSettings createTicketConfiguration(ProtectionFilter protectionFilter, SafeModeState safeModeState, KpiMapState kpiMapState) {
        TicketConfiguration ticketConfiguration = null;

        // Check if configuration is enabled
        if (serverConfiguration != null && safeModeState.equals(SafeModeState.DISABLED)) {
            Ticket jsonTicket = serverConfiguration.getConfiguration().getTicket();

            // The ticket section must be present, since it is read without a null check.
            SurveyTest surveyTest = jsonTicket.getSurveyTest();

            // A null protection filter places no restriction; a non-null one must allow the ticket
            // manager.
            if (jsonTicket.isEnable() && surveyTest != null && settings.isDataCollectEnabled() && (protectionFilter == null || protectionFilter.allowsManager("ticket_manager"))) {

                // customs must be non-null; its three lists are passed to the questionnaire as
                // returned.
                Customs customs = jsonTicket.getCustoms();
                int surveyId = surveyTest.getId();

                // Parse customs ints
                List<Custom> ticketCustomsInt = customs.getCustomInts();

                // Parse customs double
                List<Custom> ticketCustomsDouble = customs.getCustomDoubles();

                // Parse customs string
                List<Custom> ticketCustomsString = customs.getCustomStrings();

                // Create questionnaire
                Questionnaire questionnaire = null;

                // Create root question
                CellRecord currentRecord = kpiMapState.getKpiEntry(surveyId);

                Question question = null;
                // Without a KPI entry for the survey id, or without a group for the record's own
                // lac, question stays null and no ticket is configured.
                if (currentRecord != null) {
                    question = buildQuestion(currentRecord.getLac(), currentRecord);
                }

                if (question != null) {
                    // The questionnaire is identified by the record's cell id.
                    questionnaire = new Questionnaire(currentRecord.getCellId(), question, ticketCustomsInt, ticketCustomsDouble, ticketCustomsString);
                }

                if (questionnaire != null) {

                    TicketParams ticketParams = jsonTicket.getTicketParams();

                    // getTicketParams must be non-null here; the GPS section goes through the
                    // inherited getGpsConfiguration.
                    ticketConfiguration = new TicketConfiguration(questionnaire,
                            ticketParams.isTwoways(),
                            ticketParams.isShowstatus(),
                            ticketParams.getPurge(),
                            getGpsConfiguration(jsonTicket.getGps()),
                            serverConfiguration.getConfiguration().getCampaignid(),
                            uniqueIdProvider.getDqaId());
                }

            }
        }

        if (ticketConfiguration != null && serverConfiguration != null) {
            Configuration jsonConfiguration = serverConfiguration.getConfiguration();
            // The ticket is combined with the configuration's interval, the current
            // data-collection setting and the roaming mode from the data-collect section.
            return new TicketSettings(ticketConfiguration, jsonConfiguration.getInterval(), settings.isDataCollectEnabled(),
                    jsonConfiguration.getDataCollect().getRoamingMode());
        }
        // null covers every failed gate, including safe mode, a disabled ticket and a missing
        // questionnaire.
        return null;
    }
}

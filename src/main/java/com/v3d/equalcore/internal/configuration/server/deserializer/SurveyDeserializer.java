/*
 * Builds a Survey with optional "id", "label" and "firstquestionid" fields and a list of
 * questions. Both "question" and each question's "answer" may be a single object or an array.
 * Questions are parsed by hand in parseQuestion, while answers go through the Gson context, either
 * directly or, for arrays, via StringBuilderUtils.deserializeInto.
 */
package com.v3d.equalcore.internal.configuration.server.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.v3d.equalcore.internal.configuration.server.model.survey.Answer;
import com.v3d.equalcore.internal.configuration.server.model.survey.Question;
import com.v3d.equalcore.internal.configuration.server.model.survey.Survey;
import support.outline.core.util.StringBuilderUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Survey Deserializer, because of heterogeneous List serialization
 */
public class SurveyDeserializer implements JsonDeserializer<Survey> {

    /**
     * Unlike the survey fields, a question's "id" and "label" are required. A missing key makes
     * get return null, and the getAs call then throws.
     */
    private Question parseQuestion(JsonObject jsonQuestion, JsonDeserializationContext pContext){
        Question question = new Question();
        question.setId(jsonQuestion.get("id").getAsInt());
        question.setLabel(jsonQuestion.get("label").getAsString());

        List<Answer> answerList = new ArrayList<>();

        // setAnswer is called only when "answer" is present. Without the key, the Question keeps
        // its own default. A present but primitive value yields an empty list.
        if(jsonQuestion.has("answer")){

            JsonElement arrayAnswer = jsonQuestion.get("answer");
            if(arrayAnswer instanceof JsonArray){
                JsonArray answerArray = (JsonArray)arrayAnswer;
                // The helper's returned index is the only thing that advances this loop.
                for(int answerIndex = 0; answerIndex < answerArray.size(); ){
                    answerIndex = StringBuilderUtils.<Answer>deserializeInto(answerArray, answerIndex, pContext, Answer.class, answerList, answerIndex, 1);
                }

            } else if (arrayAnswer instanceof JsonObject){
                Answer answer = pContext.deserialize((JsonObject)arrayAnswer, Answer.class);
                answerList.add(answer);
            }
            question.setAnswer(answerList);
        }

        return question;
    }

    @Override
    public Survey deserialize(JsonElement json, Type pType, JsonDeserializationContext pContext) throws JsonParseException {
        Survey survey = new Survey();
        JsonObject jsonSurvey = (JsonObject) json;

        if(jsonSurvey.has("id")){
            survey.setId(jsonSurvey.get("id").getAsInt());
        }

        if(jsonSurvey.has("label")){
            survey.setLabel(jsonSurvey.get("label").getAsString());
        }

        if(jsonSurvey.has("firstquestionid")){
            survey.setFirstquestionid(jsonSurvey.get("firstquestionid").getAsInt());
        }

        // The question list is set even when empty, so a survey with no "question" key gets an
        // empty list.
        List<Question> questionList = new ArrayList<Question>();

        if(jsonSurvey.has("question")){
            JsonElement arrayQuestion = jsonSurvey.get("question");

            // Array elements are cast to JsonObject before parsing, so every entry must be an
            // object.
            if(arrayQuestion instanceof  JsonArray){
                JsonArray questionArray = (JsonArray)arrayQuestion;
                for(int questionIndex = 0; questionIndex < questionArray.size(); questionIndex ++){
                    JsonObject jsonQuestion = (JsonObject) questionArray.get(questionIndex);
                    questionList.add(parseQuestion(jsonQuestion, pContext));
                }
            } else if (arrayQuestion instanceof JsonObject){
                JsonObject jsonQuestion = arrayQuestion.getAsJsonObject();
                questionList.add(parseQuestion(jsonQuestion, pContext));
            }

        }

        survey.setQuestion(questionList);


        return survey;
    }
}

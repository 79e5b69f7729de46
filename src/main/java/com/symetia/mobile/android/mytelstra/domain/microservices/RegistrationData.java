package com.symetia.mobile.android.mytelstra.domain.microservices;

import com.google.gson.annotations.SerializedName;

/**
 * The sign-up form of a new Wi-Fi identity, sent with the soft link request: the soft link fields
 * plus the person's details and chosen password.
 */
public class RegistrationData extends RegoSoftLinkData {

    private static final long serialVersionUID = 1L;

    @SerializedName("firstName")
    String firstName;

    @SerializedName("lastName")
    String lastName;

    @SerializedName("dateOfBirth")
    String dateOfBirth;

    @SerializedName("securityQuestion")
    String securityQuestion;

    @SerializedName("securityAnswer")
    String securityAnswer;

    @SerializedName("password")
    String password;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getSecurityQuestion() {
        return securityQuestion;
    }

    public void setSecurityQuestion(String securityQuestion) {
        this.securityQuestion = securityQuestion;
    }

    public String getSecurityAnswer() {
        return securityAnswer;
    }

    public void setSecurityAnswer(String securityAnswer) {
        this.securityAnswer = securityAnswer;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}

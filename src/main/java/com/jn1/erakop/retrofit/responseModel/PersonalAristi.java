/*
 * Holds one member's personal data in private fields that only getters expose, so nothing shown
 * here writes them after the object is built.
 */
package com.jn1.erakop.retrofit.responseModel;

import java.util.List;

/**
 * A member's personal data from the login server, answered by login and by the personal data
 * request.
 */
public class PersonalAristi {
    private long clientId;
    private String fullname;
    private String accountNo;
    private TypeOfIdentity typeOfIdentity;
    private String identityNumber;
    private String email;
    private String mobileNo;
    /**
     * [year, month, day].
     */
    private List<Integer> activationDate;
    private String mobileUser;

    /**
     * A primitive long, so this reads 0 rather than null when the field was never set.
     */
    public long getClientId() {
        return clientId;
    }

    public String getFullname() {
        return fullname;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public TypeOfIdentity getTypeOfIdentity() {
        return typeOfIdentity;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this object's
     * date.
     */
    public List<Integer> getActivationDate() {
        return activationDate;
    }

    public String getMobileUser() {
        return mobileUser;
    }

    /**
     * Wraps the identity kind in its own object, so the kind's text is reached through
     * getDescription.
     */
    public static class TypeOfIdentity {
        private String description;

        public String getDescription() {
            return description;
        }
    }
}

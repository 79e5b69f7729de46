package com.symetia.mobile.android.air.util;

public class RegistrationUtils$NotEligibleException extends RuntimeException {
}

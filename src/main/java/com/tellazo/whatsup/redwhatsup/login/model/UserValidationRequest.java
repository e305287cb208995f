package com.tellazo.whatsup.redwhatsup.login.model;

/**
 * Body of the user validation call, which nothing sends.
 */
public class UserValidationRequest {
}

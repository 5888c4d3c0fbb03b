/*
 * Declares no fields, so Gson reads any JSON object into an empty instance.
 */
package com.elrilin.barpassclub.services.request.models;

public class Errors {

}

/*
 * Declares no fields, so Gson discards every key of the response.
 */
package com.mirolix.gulzarkealfaaz.models;

public class DataModel {
}

/*
 * Adds nothing to the status and message it inherits from Basebean.
 */
package com.jalromex.android.model.entity.resultbean;

public class CertificationBean extends  Basebean{
}

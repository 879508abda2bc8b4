/*
 * Adds no fields; it only has the inherited status and message.
 */
package com.jalromex.android.model.entity.resultbean;

public class UpdateFaceBean extends Basebean {
}

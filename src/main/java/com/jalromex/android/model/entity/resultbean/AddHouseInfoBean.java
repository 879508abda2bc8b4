/*
 * Carries only the status and message it inherits from Basebean, adding no fields.
 */
package com.jalromex.android.model.entity.resultbean;

public class AddHouseInfoBean extends Basebean {
}

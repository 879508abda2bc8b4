/*
 * Has nothing but the inherited status and message strings.
 */
package com.jalromex.android.model.entity.resultbean;

public class UpdateOneInfoBean extends Basebean {
}

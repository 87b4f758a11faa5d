/*
 * Callback that receives a single new Date when a date changes.
 */
package com.quanenix.servicestore.modules.settings.utils;

import java.util.Date;

public interface OnDateChangedListener
{
    void onDateChange(Date newDate);
}

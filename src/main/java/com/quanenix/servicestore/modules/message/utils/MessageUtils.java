/*
 * Static helpers for messages: they turn a message's UTC dates and state into display text, decide
 * whether a provide-information page is shown or skipped, and expand date placeholders inside
 * message text. evaluate drives the page rules. It reads a page's first condition and has
 * getOperandValue look up each operand's value among the fields of the message's provide details.
 * It then hands both strings to compareOperands, which may call like for pattern matching. The
 * other methods stand alone and share no state, and two of them read the server level from
 * VersioningUtils to choose between older and newer message data.
 */
package com.quanenix.servicestore.modules.message.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.ApplicationContext;
import com.quanenix.servicestore.core.utils.DateTimeUtils;
import com.quanenix.servicestore.modules.loading.utils.VersioningUtils;
import com.quanenix.servicestore.modules.message.bean.Message;
import com.quanenix.servicestore.modules.message.bean.ProvideDetails;
import com.quanenix.servicestore.modules.message.bean.ProvideInfoOperand;
import com.quanenix.servicestore.modules.message.bean.ProvideInfoPageCondition;
import com.quanenix.servicestore.modules.message.bean.ProvideInformationPage;
import com.quanenix.servicestore.modules.service.bean.AttributeValue;
import com.quanenix.servicestore.modules.service.bean.ChecklistAttributeItem;
import com.quanenix.servicestore.modules.service.bean.ListAttributeItem;
import com.quanenix.servicestore.modules.service.bean.ProvideInformationField;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageUtils {

    /**
     * Picks the shortest useful label for a message's start: a time for today, a weekday name
     * within the current week, and a full date otherwise. For example, with weeks starting on
     * Monday and today a Thursday, a Tuesday message shows "Tuesday" and one from the previous
     * Sunday shows its date.
     */
    public static String getMessageTime(Context context, Date utcStartDate) {

        Date startDate = DateTimeUtils.convertDateToLocal(utcStartDate);
        String result;

        // Calendar.getInstance uses the device's time zone, matching the local start date, and
        // clearing the time fields gives midnight at the start of today.
        Calendar rightNow = Calendar.getInstance();
        rightNow.set(Calendar.HOUR_OF_DAY,0);
        rightNow.set(Calendar.MINUTE,0);
        rightNow.set(Calendar.SECOND, 0);
        rightNow.set(Calendar.MILLISECOND,0);
        Date today = rightNow.getTime();

        if (today.before(startDate))
            result = DateTimeUtils.formatTime(context, startDate);
        else {
            // Moving to the first day of the week keeps the cleared time, so the bound is midnight
            // at the start of the current week as the locale defines it.
            rightNow.set(Calendar.DAY_OF_WEEK, rightNow.getFirstDayOfWeek());
            Date firstDateOfTheWeek = rightNow.getTime();
            if (firstDateOfTheWeek.before(startDate)) {
                SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
                // Weekday names come from DateTimeUtils.buildSymbols rather than the format's
                // default symbols.
                sdf.setDateFormatSymbols(DateTimeUtils.buildSymbols());
                result =  sdf.format(startDate);
            } else
                result = DateTimeUtils.formatDate(context, startDate);
        }

        return result;
    }

    /**
     * Builds the status line from the message's state key, and states that end a message put their
     * local end date and time into the text.
     */
    public static String getMessageStatus(Context context, Message message) {

        String result;

        // The end date check comes before the state is read, so a message without an end date gets
        // null even when its state is pending or unknown.
        if (message.getUtcEndDate() == null)
            return null;
        String endDate = DateTimeUtils.formatDateTime(context,
                DateTimeUtils.convertDateToLocal(message.getUtcEndDate()));
        switch (message.getStateRes()) {
            case R.string.key_message_state_completed:
                result = context.getString(R.string.str_message_state_completed, endDate);
                break;
            case R.string.key_message_state_failed:
                result = context.getString(R.string.str_message_state_failed, endDate);
                break;
            case R.string.key_message_state_cancelled_by_user:
                result = context.getString(R.string.str_message_state_cancelled_by_user, endDate);
                break;
            case R.string.key_message_state_timedout:
                result = context.getString(R.string.str_message_state_timed_out, endDate);
                break;
            case R.string.key_message_state_aborted:
                result = context.getString(R.string.str_message_state_aborted, endDate);
                break;
            case R.string.key_message_state_pending:
                result = context.getString(R.string.str_message_state_pending);
                break;
            // Unknown states and any key not listed here share the same text.
            case R.string.key_message_state_unknown:
            default:
                result = context.getString(R.string.str_message_state_unknown);
                break;
        }

        return result;
    }

    /**
     * Returns a resource key telling what to do with the page: show it, skip it, or take the
     * action the condition names. With no conditions, or a disabled first condition, the page is
     * shown.
     */
    public static int evaluate(ProvideInformationPage page, ProvideDetails information) {

        ArrayList<ProvideInfoPageCondition> conditions = page.getConditions();

        boolean result = false;
        int resultRes = R.string.key_provide_info_page_result_action_show;
        if (conditions != null && !conditions.isEmpty()) {
		/*
		 * Only the first condition is evaluated and its result is returned
		 */
            ProvideInfoPageCondition provideInfoPageCondition = conditions.get(0);

            if (provideInfoPageCondition.isEnabled()) {
                ProvideInfoOperand operand1 = provideInfoPageCondition.getOperand1();
                ProvideInfoOperand operand2 = provideInfoPageCondition.getOperand2();
                String v1 = getOperandValue(operand1, information);
                String v2 = getOperandValue(operand2, information);

                // Checklist operands yield String.valueOf(boolean), which is lower case, so the
                // other side is lowered too and a typed "True" then equals "true".
                if (!TextUtils.isEmpty(operand1.getChecklistItemLabel())
                        || !TextUtils.isEmpty(operand2.getChecklistItemLabel())) {
                    v1 = !TextUtils.isEmpty(v1) ? v1.toLowerCase() : v1;
                    v2 = !TextUtils.isEmpty(v2) ? v2.toLowerCase() : v2;
                }

                // A missing value on either side makes the condition false without any comparison.
                if (v1 != null && v2 != null) {
                    result = compareOperands(provideInfoPageCondition, v1, v2);
                }

                // A true condition returns its own result. A false one turns a show result into
                // skip page and leaves any other result as show, so "skip page if Age = 5" with
                // Age 7 shows the page.
                if (result) {
                    resultRes = provideInfoPageCondition.getResultRes();
                } else {
                    if (provideInfoPageCondition.getResultRes() == R.string.key_provide_info_page_result_action_show)
                        resultRes = R.string.key_provide_info_page_result_skip_page;
                }
            }
        }
        return resultRes;
    }


    /**
     * Resolves an operand to the string that evaluate compares. That is the operand's own literal
     * value, or, when it names an attribute, the current value of the first matching field across
     * all pages of the provide details. Returns null when the attribute or a selected item cannot
     * be found.
     */
    private static String getOperandValue(ProvideInfoOperand op, ProvideDetails provideDetails) {

        String result;

        if (op == null) {
            result = null;
        } else if (op.getAttributeId() != null) {

            AttributeValue attr = null;
            // Pages and fields are searched in order and the attribute id matches ignoring case.
            // The inner break only leaves the field loop, so the check below ends the page loop as
            // well.
            for (ProvideInformationPage prevPage : provideDetails.getPages()) {
                for (ProvideInformationField field : prevPage.getFields()) {
                    if (field.getAttributeValue() != null &&
                            field.getAttributeValue().getId().equalsIgnoreCase(op.getAttributeId())) {
                        attr = field.getAttributeValue();
                        break;
                    }
                }
                if (attr != null) {
                    break;
                }
            }

            if (attr == null) {
                return null;
            }

            switch (attr.getTypeRes()) {
                case R.string.key_provide_info_type_date:
                    Date value = attr.getDateValue().getValue();
                    // Dates are compared in the form they are sent in, which sorts as text.
                    return ((value == null) ? null : DateTimeUtils.formatWSDate(value));
                case R.string.key_provide_info_type_date_time:
                    Date date = attr.getDateTimeValue().getValue();
                    return (date == null) ? null : DateTimeUtils.formatWSDate(date);
                // A list value is the selected item's value, its description, or one of its column
                // values when the operand names a column. The selected item is matched by value,
                // ignoring case.
                case R.string.key_provide_info_type_list:
                    ListAttributeItem selectedItem = null;
                    for (ListAttributeItem listItem : attr.getListValue().getFlatListItems()) {
                        if (listItem.getValue().equalsIgnoreCase(attr.getListValue().getSelectedValue())) {
                            selectedItem = listItem;
                            break;
                        }
                    }
                    if (selectedItem == null) {
                        return null;
                    }
                    String colId = op.getColumnId();
                    if (colId != null) {
                        Map<String, String> col = selectedItem.getColumnValues();

                        if (col == null) {
                            return null;
                        }
                        // Yields null when the item has no value for that column.
                        return col.get(colId);

                    } else {
                        return op.isDescription() ? selectedItem.getDescription() : selectedItem.getValue();
                    }
                case R.string.key_provide_info_type_text:
                    return attr.getTextValue().getValue();
                case R.string.key_provide_info_type_password:
                    return attr.getPasswordValue().getValue();
                // Checklist conditions are read only from server level 4, and below it the case
                // breaks out and the operand is null, so the condition is false. An item not found
                // by name counts as unchecked and gives "false".
                case R.string.key_provide_info_type_checklist:
                    if (VersioningUtils.getServerLevel() >= 4) {
                        String operandLabel = op.getChecklistItemLabel();
                        List<ChecklistAttributeItem> items = attr.getCheckListValue().getItems();
                        if (items != null) {
                            for (ChecklistAttributeItem item : items) {
                                if (item.getName().equalsIgnoreCase(operandLabel)) {
                                    return String.valueOf(item.isChecked());
                                }
                            }
                        }
                        return String.valueOf(false);
                    }
                    break;
                case R.string.key_provide_info_type_organization:
                    // Only the last backslash-separated segment of the selected path is compared,
                    // so "A\B\C" yields "C", and a null or empty path yields an empty string.
                    String path = attr.getOrganizationValue().getSelectedPath();
                    path = (TextUtils.isEmpty(path) ? "" : path);
                    int idx = path.lastIndexOf("\\");
                    return idx < 0 ? path : path.substring(idx + 1);
            }
            // Any other attribute type has no comparable value.
            return null;
        } else {
            result = op.getValue();
        }

        return result;
    }

    /**
     * Applies the condition's operator to two non-null strings. They are compared as integers when
     * the condition type is Integer, and otherwise with case-sensitive String.compareTo.
     */
    private static boolean compareOperands(ProvideInfoPageCondition provideInfoPageCondition, @NonNull String v1, @NonNull String v2) {
        boolean result = true;
        boolean shouldCompareAsInt = provideInfoPageCondition.getConditionTypeRes() == R.string.key_provide_info_page_condition_type_integer;

        int vi1 = 0, vi2 = 0;

        // A value that does not parse as an int keeps 0, so under EqualTo "abc" and "0" compare
        // equal.
        if (shouldCompareAsInt) {
            try {
                vi1 = Integer.valueOf(v1);
            } catch (Exception e) {
            }
            try {
                vi2 = Integer.valueOf(v2);
            } catch (Exception e) {
            }
        }

        switch (provideInfoPageCondition.getOperatorRes()) {
            case R.string.key_provide_info_page_operator_equal_to:
                if (shouldCompareAsInt) {
                    result = vi1 == vi2;
                } else {
                    result = v1.compareTo(v2) == 0;
                }
                break;
            case R.string.key_provide_info_page_operator_greater:
                if (shouldCompareAsInt) {
                    result = vi1 > vi2;
                } else {
                    result = v1.compareTo(v2) > 0;
                }
                break;
            case R.string.key_provide_info_page_operator_greater_or_eq:
                if (shouldCompareAsInt) {
                    result = vi1 >= vi2;
                } else {
                    result = v1.compareTo(v2) >= 0;
                }
                break;
            case R.string.key_provide_info_page_operator_less:
                if (shouldCompareAsInt) {
                    result = vi1 < vi2;
                } else {
                    result = v1.compareTo(v2) < 0;
                }
                break;
            case R.string.key_provide_info_page_operator_less_or_eq:
                if (shouldCompareAsInt) {
                    result = vi1 <= vi2;
                } else {
                    result = v1.compareTo(v2) <= 0;
                }
                break;
            // For integers, Like and NotLike reduce to equality and inequality, as no pattern
            // applies.
            case R.string.key_provide_info_page_operator_like:
                if (shouldCompareAsInt) {
                    result = vi1 == vi2;
                } else {
                    result = like(v1, v2);
                }
                break;
            case R.string.key_provide_info_page_operator_not_eq:
                if (shouldCompareAsInt) {
                    result = vi1 != vi2;
                } else {
                    result = v1.compareTo(v2) != 0;
                }
                break;
            case R.string.key_provide_info_page_operator_not_like:
                if (shouldCompareAsInt) {
                    result = vi1 != vi2;
                } else {
                    result = !like(v1, v2);
                }
                break;
            // The undefined operator and any unrecognised one make the condition false.
            default:
                result = false;
                break;
        }

        return result;
    }

    /**
     * Matches val against a LIKE-style pattern by turning it into an anchored Java regex: ? is any
     * one character, * any run, # one digit and [!...] a negated set. For example "*.txt" becomes
     * ".*\.txt" and matches "file.txt", while "A##" becomes "A\d\d" and matches "A12". Matching is
     * case-sensitive.
     */
    public static boolean like(String val, String likePattern){
        // Regex characters that have no LIKE meaning are matched as themselves
        likePattern = likePattern.replaceAll("([.()+{}^$|])", "\\\\$1");
        // Enable escaped "special" LIKE characters to be their literal selves
        for (String specialChar : new String[]{"\\?", "\\*", "\\#"}) {
            // Puts a backslash before ?, * or # found between square brackets, so the translation
            // below leaves them literal inside the set.
            String lookFor = "(\\[[^]]*?)"+specialChar+"([^]]*?\\])";
            String replaceWith = "$1\\"+specialChar+"$2";
            likePattern = likePattern.replaceAll(lookFor, replaceWith);
        }

        // Translate to regular expression
        Map<String, String> replaceTable = new HashMap<String, String>();
        replaceTable.put("\\?", ".");
        replaceTable.put("\\*", ".*");
        replaceTable.put("\\#", "\\d");
        for(String specialChar : replaceTable.keySet()){
            // The lookbehind skips characters already escaped with a backslash. None of the
            // replacements contains ?, * or #, so the HashMap's iteration order does not change
            // the result.
            String lookFor = "(?<!\\\\)"+specialChar;
            Pattern pattern = Pattern.compile(lookFor);
            Matcher matcher = pattern.matcher(likePattern);
            // These patterns have no groups, so the leading backslash just escapes the first
            // replacement character in Matcher's replacement syntax, giving ., .* and \d.
            String replaceWith = (matcher.groupCount()>0 ? "$1" : "") + "\\" + replaceTable.get(specialChar);
            likePattern = matcher.replaceAll(replaceWith);
        }
        // [! becomes [^, and a [ nested inside a set is escaped so it stays a literal character.
        likePattern = likePattern.replaceAll("\\[!", "[^")
                .replaceAll("(\\[[^\\[\\]]*?)\\[([^\\]]*?\\])", "$1\\\\[$2");

        // Test against the regular expression
        return Pattern.matches("^"+likePattern+"$", val);
    }
    /**
     * Overwrites each listed property of to with the value read from from, and properties not
     * listed keep their old values in to.
     */
    public static void copyMessage(Message from, Message to) {
        to.setId(from.getId());
        to.setActionId(from.getActionId());
        to.setActorName(from.getActorName());
        to.setServiceName(from.getServiceName());
        to.setServiceThumbnailId(from.getServiceThumbnailId());
        to.setUtcStartDate(from.getUtcStartDate());
        to.setUtcEndDate(from.getUtcEndDate());
        to.setState(from.getState());
        to.setSubject(from.getSubject());
        to.setType(from.getType());
        to.setDurationSeconds(from.getDurationSeconds());
        to.setTransactionDirection(from.getTransactionDirection());
        to.setProgress(from.getProgress());
        to.setPermissionDetails(from.getPermissionDetails());
        to.setTasksDetails(from.getTasksDetails());
        to.setNotifyDetails(from.getNotifyDetails());
        to.setProvideDetails(from.getProvideDetails());
        to.setRead(from.isRead());
        to.setPinDetails(from.getPinDetails());
        to.setInstanceId(from.getInstanceId());
        to.setInstanceDescription(from.getInstanceDescription());
        to.setPinDetails(from.getPinDetails());
        to.setAssignedTo(from.getAssignedTo());
        to.setExecutorId(from.getExecutorId());
        to.setExecutorName(from.getExecutorName());
        to.setDeliveredTo(from.getDeliveredTo());
    }

    /**
     * Falls back to the field's name when its display name is null or empty.
     */
    public static String getDisplayName(@NonNull ProvideInformationField informationField) {

        String displayName = informationField.getDisplayName();
        if (TextUtils.isEmpty(displayName)) {
            displayName = informationField.getName();
        }
        return displayName;
    }

    /**
     * Checks the detail objects in a fixed order (notify, permission, provide, tasks, pin) and
     * lets the first non-null one decide. A message with none of them is not finished.
     */
    public static boolean isFinished(Message message) {
        return (message.getNotifyDetails() != null) ? message.getNotifyDetails().isFinished() :
                (message.getPermissionDetails() != null) ? message.getPermissionDetails().isFinished() :
                        (message.getProvideDetails() != null) ? message.getProvideDetails().isFinished() :
                                (message.getTasksDetails() != null) ? message.getTasksDetails().isFinished() :
                                        (message.getPinDetails() != null) ? message.getPinDetails().isFinished() : false;
    }

    /**
     * Below server level 5 the actor name is returned in place of the delivered-to value.
     */
    public static String getDeliveredTo(Message message) {
        return !(VersioningUtils.getServerLevel() >= 5) ? message.getActorName() : message.getDeliveredTo();
    }

    /**
     * Expands #Localdateformat[...] tokens first and #Localtime[...] tokens second, and a null
     * message stays null.
     */
    public static String formatDateTimePlaceHolders(String message) {
        String res;
        if(message == null)res = null;
        else {
            res = formatDate(message);
            res = formatDateTime(res);
        }
        return res;
    }

    /**
     * Replaces each #Localtime[digits] token with its date, which is parsed by parseWSDate,
     * converted to local time and formatted as date and time. A token that fails to parse is left
     * in the text and the loop goes on.
     */
    public static String formatDateTime(String message) {
        if(message == null)return null;
        String regex = "#Localtime\\[([0-9]*)\\]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(message);
        // The matcher keeps scanning the original string, so reassigning message does not upset
        // it. replaceFirst with the quoted token swaps its earliest remaining copy, which for
        // repeated identical tokens is the one just found.
        while(matcher.find())
        {
            try {
                String date = matcher.group(1);
                Date newDate = DateTimeUtils.convertDateToLocal(DateTimeUtils.parseWSDate(date));
                message = message.replaceFirst(Pattern.quote(matcher.group()), DateTimeUtils.formatDateTime(ApplicationContext.get(), newDate));
            } catch (Exception e) {
                System.out.println("");
            }

        }
        return message;
    }

    /**
     * Works like formatDateTime but for #Localdateformat tokens, formatted as a date only and with
     * no conversion to local time.
     */
    public static String formatDate(String message) {
        if(message == null)return null;
        String regex = "#Localdateformat\\[([0-9]*)\\]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(message);
        while(matcher.find())
        {
            try {
                String date = matcher.group(1);
                Date newDate = DateTimeUtils.parseWSDate(date);
                message = message.replaceFirst(Pattern.quote(matcher.group()), DateTimeUtils.formatDate(ApplicationContext.get(), newDate));
            } catch (Exception e) {
                System.out.println("");
            }

        }
        return message;
    }
}

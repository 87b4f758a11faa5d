/*
 * Turns a transaction's state, direction and status details into user-facing text, icons and
 * pending flags. The public getStatusText picks a message builder from the status level. Each
 * builder chooses either a string resource or the status's custom text, and every builder ends in
 * applyPlaceholders, which fills the actor, date, time and service tokens. Actor text comes from
 * getActors, which uses either one name or a list joined by buildActorString. States, directions,
 * levels and message types are string resource ids compared in switch statements; depending on the
 * method, an unknown key gives a fallback, null, an empty string or an exception.
 */
package com.quanenix.servicestore.modules.transaction.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.utils.DateTimeUtils;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.modules.message.utils.MessageUtils;
import com.quanenix.servicestore.modules.transaction.bean.ActorInfo;
import com.quanenix.servicestore.modules.transaction.bean.Transaction;
import com.quanenix.servicestore.modules.transaction.bean.TransactionStatusInformation;

import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utilities for Transaction area of the app.
 */
public class TransactionUtils
{
    /**
     * Case-insensitive token patterns, so [Actor] and [ACTOR] match too; applyPlaceholders passes
     * only their pattern text to String.replaceAll, which compiles it again on every call.
     */
    private static Pattern _rxActor = Pattern.compile("(?i)\\[actor\\]");
    private static Pattern _rxDate = Pattern.compile("(?i)\\[date\\]");
    private static Pattern _rxTime = Pattern.compile("(?i)\\[time\\]");
    private static Pattern _requestedService = Pattern.compile("(?i)\\[Requested Service\\]");
    private static Pattern _canceledService = Pattern.compile("(?i)\\[Canceled Service\\]");

    /**
     * Status details take priority over state. When the status is present and its level is one of
     * the four known keys, that builder's text is returned; otherwise the state's resource text is
     * used. Example: a null status on a completed transaction yields the success string.
     */
    public static String getStatusText(Context context, Transaction transaction)
    {

        TransactionStatusInformation action = transaction.getStatus();

        if (action != null)
        {
            // Status levels are string resource ids, so they are compared directly with the
            // R.string keys.
            switch (action.getStatusLevelRes())
            {
                case R.string.key_transaction_info_status_custom:
                    return getCustomMessage(context, action);
                case R.string.key_transaction_info_status_only:
                    return getStatusOnlyMessage(context, action);
                case R.string.key_transaction_info_status_full_detail:
                    return getFullDetailMessage(context, action);
                case R.string.key_transaction_info_status_workflow_step:
                    return getWorkflowStepMessage(context, action);
            }
        }

        return context.getString(getStatusText(transaction.getStateRes()));
    }

    /**
     * Always starts from the pending state text, whatever state the transaction is in, and then
     * fills the placeholders.
     */
    private static String getStatusOnlyMessage(Context context, TransactionStatusInformation statusInformation)
    {
        return applyPlaceholders(context, R.string.str_transaction_state_pending, statusInformation);
    }

    /**
     * Uses the status's own custom text as the template, so its tokens are filled the same way as
     * resource text.
     */
    private static String getCustomMessage(Context context, TransactionStatusInformation statusInformation)
    {
        String returnValue = statusInformation.getCustomStatus();
        return applyPlaceholders(context, returnValue, statusInformation);
    }

    /**
     * Maps the message type to a long message resource; an unmatched type leaves 0, which
     * applyPlaceholders turns into an empty string.
     */
    private static String getFullDetailMessage(Context context, TransactionStatusInformation statusInformation)
    {
        @StringRes
        int returnValue = 0;

        switch (statusInformation.getMessageTypeRes())
        {
            case R.string.key_transaction_message_type_confirm:
                returnValue = R.string.str_transaction_message_full_confirm;
                break;
            case R.string.key_transaction_message_type_input:
                returnValue = R.string.str_transaction_message_full_input;
                break;
            case R.string.key_transaction_message_type_invoke_service_deliver:
                returnValue = R.string.str_transaction_message_full_invoke_deliver;
                break;
            case R.string.key_transaction_message_type_invoke_service_return:
                returnValue = R.string.str_transaction_message_full_invoke_return;
                break;
            case R.string.key_transaction_message_type_permission:
                returnValue = R.string.str_transaction_message_full_permission;
                break;
            case R.string.key_transaction_message_type_postpone:
                // A postpone date wins over a time; with neither, or with an empty time, no
                // resource is chosen and the message comes out empty.
                if (statusInformation.getPostponeDate() != null)
                {
                    returnValue = R.string.str_transaction_message_full_postpone_date;
                }
                else if (!TextUtils.isEmpty(statusInformation.getPostponeTime()))
                {
                    returnValue = R.string.str_transaction_message_full_postpone_time;
                }
                break;
            case R.string.key_transaction_message_type_runbook:
                returnValue = R.string.str_transaction_message_full_runbook;
                break;
            case R.string.key_transaction_message_type_tasks:
                returnValue = R.string.str_transaction_message_full_tasks;
                break;
            case R.string.key_transaction_message_type_verify_token:
                returnValue = R.string.str_transaction_message_full_verify_token;
                break;
            default:
                break;
        }

        return applyPlaceholders(context, returnValue, statusInformation);
    }

    /**
     * Same mapping as getFullDetailMessage, but to the short workflow-step texts.
     */
    private static String getWorkflowStepMessage(Context context, TransactionStatusInformation statusInformation)
    {
        @StringRes
        int returnValue = 0;

        switch (statusInformation.getMessageTypeRes())
        {
            case R.string.key_transaction_message_type_confirm:
                returnValue = R.string.str_transaction_message_short_confirm;
                break;
            case R.string.key_transaction_message_type_input:
                returnValue = R.string.str_transaction_message_short_input;
                break;
            case R.string.key_transaction_message_type_invoke_service_deliver:
                returnValue = R.string.str_transaction_message_short_invoke_deliver;
                break;
            case R.string.key_transaction_message_type_invoke_service_return:
                returnValue = R.string.str_transaction_message_short_invoke_return;
                break;
            case R.string.key_transaction_message_type_permission:
                returnValue = R.string.str_transaction_message_short_permission;
                break;
            case R.string.key_transaction_message_type_postpone:
                // Here only null is checked, so an empty but non-null postpone time still selects
                // the time message.
                if (statusInformation.getPostponeDate() != null)
                {
                    returnValue = R.string.str_transaction_message_short_postpone_date;
                }
                else if (statusInformation.getPostponeTime() != null)
                {
                    returnValue = R.string.str_transaction_message_short_postpone_time;
                }
                break;
            case R.string.key_transaction_message_type_runbook:
                returnValue = R.string.str_transaction_message_short_runbook;
                break;
            case R.string.key_transaction_message_type_tasks:
                returnValue = R.string.str_transaction_message_short_tasks;
                break;
            case R.string.key_transaction_message_type_verify_token:
                returnValue = R.string.str_transaction_message_short_verify_token;
                break;
            default:
                break;
        }

        return applyPlaceholders(context, returnValue, statusInformation);
    }

    /**
     * Zero is the builders' "no message" marker, so it returns an empty string instead of looking
     * up resource 0.
     */
    private static String applyPlaceholders(Context context, @StringRes int baseMessage, TransactionStatusInformation statusInformation)
    {
        if (baseMessage == 0)
        {
            return "";
        }
        else
        {
            return applyPlaceholders(context, context.getString(baseMessage), statusInformation);
        }
    }

    /**
     * Tokens are replaced in a fixed order: actor, date, time, then both service tokens, which
     * both get the same invoked service name. Missing values become empty strings. The result then
     * passes through MessageUtils.formatDateTimePlaceHolders. Example: "[Actor] must confirm
     * [requested service]" with actor "Team A" and service "VPN" becomes "Team A must confirm VPN"
     * before that final step.
     */
    private static String applyPlaceholders(Context context, String returnValue, TransactionStatusInformation statusInformation)
    {
        // Run the substitutions
        String actor = getActors(context, statusInformation);
        // A null postpone time is turned into an empty string before it is quoted and inserted.
        String duration = statusInformation.getPostponeTime() == null ? "" : statusInformation.getPostponeTime();
        Date postponeTill = statusInformation.getPostponeDate();

        // quoteReplacement keeps dollar signs and backslashes in names from being read as group
        // references by replaceAll.
        return MessageUtils.formatDateTimePlaceHolders(returnValue.replaceAll(_rxActor.pattern(), Matcher.quoteReplacement(actor)) // [actor]
                .replaceAll(_rxDate.pattern(), postponeTill != null ? DateTimeUtils.formatDateTime(context, DateTimeUtils.convertDateToLocal(postponeTill)) : "") // [date]
                .replaceAll(_rxTime.pattern(), Matcher.quoteReplacement(duration)) // [time]
                .replaceAll(_requestedService.pattern(), Matcher.quoteReplacement(Globals.emptyIfNull(statusInformation.getInvokedServiceName()))) // [Requested Service]
                .replaceAll(_canceledService.pattern(), Matcher.quoteReplacement(Globals.emptyIfNull(statusInformation.getInvokedServiceName())))); // [Canceled Service]
    }

    /**
     * A non-empty actor name wins. Otherwise the actor list is used according to its operator:
     * SINGLE takes the first entry, while AND and OR join all entries with the localized word. A
     * missing or empty list gives an empty string.
     */
    private static String getActors(Context context, TransactionStatusInformation statusInformation)
    {
        String result = "";

        if (!TextUtils.isEmpty(statusInformation.getActorName()))
        {
            result = statusInformation.getActorName();
        }
        else
        {
            // parse list
            ActorInfo actorInfo = statusInformation.getActorInfo();

            if (actorInfo != null)
            {
                List<String> actors = actorInfo.getActorList();

                // The empty check is needed because buildActorString reads the last element
                // unconditionally.
                if (actors != null && !actors.isEmpty())
                {
                    switch (actorInfo.getOperatorEnum())
                    {
                        case SINGLE:

                            result = actors.get(0);

                            break;
                        case AND:

                            result = buildActorString(actors, actorInfo.getDelimiter(), context.getString(R.string.str_and));

                            break;

                        case OR:

                            result = buildActorString(actors, actorInfo.getDelimiter(), context.getString(R.string.str_or));

                            break;

                    }
                }
            }
        }

        return result;
    }

    /**
     * Joins entries with the delimiter plus a space and puts the operation word between the last
     * two. Example: [A, B, C] with "," and "and": at i=0 it adds "A, ", at i=1 (size-2) it adds "B
     * and ", then appends "C", giving "A, B and C". A single entry skips the loop and is returned
     * alone. The list must not be empty.
     */
    public static String buildActorString(List<String> actors, String delimiter, String operationString)
    {
        StringBuilder buffer = new StringBuilder();

        for (int i = 0; i < actors.size() - 1; i++)
        {
            buffer.append(actors.get(i));

            if (i == actors.size() - 2)
            {
                // and last
                buffer.append(" ");
                buffer.append(operationString);
                buffer.append(" ");
            }
            else
            {
                buffer.append(delimiter);
                buffer.append(" ");
            }
        }

        // append the 'last'
        buffer.append(actors.get(actors.size() - 1));

        return buffer.toString();

    }

    /**
     * Maps a direction key to its text resource, with isFrom choosing the from/to phrasing. Any
     * other key throws IllegalArgumentException, so callers must pass a provision or deprovision
     * key.
     */
    public static int getDirectionText(@StringRes int direction, boolean isFrom)
    {
        @StringRes int result;

        switch (direction)
        {
            case R.string.key_transaction_direction_deprovision:
                result = isFrom ? R.string.str_transaction_direction_return_from : R.string.str_transaction_direction_return;
                break;
            case R.string.key_transaction_direction_provision:
                result = isFrom ? R.string.str_transaction_direction_deliver_to : R.string.str_transaction_direction_deliver;
                break;
            default:
                throw new IllegalArgumentException();
        }

        return result;
    }

    /**
     * Failed is the starting value, so both the failed key and any unrecognized key map to the
     * failed text; the four waiting states share the pending text.
     */
    @StringRes
    public static int getStatusText(@StringRes int state)
    {
        @StringRes int result = R.string.str_transaction_state_failed;

        switch (state)
        {
            case R.string.key_transaction_state_aborted:
                result = R.string.str_transaction_state_aborted;
                break;
            case R.string.key_transaction_state_completed:
                result = R.string.str_transaction_state_success;
                break;
            case R.string.key_transaction_state_expired:
                result = R.string.str_transaction_state_expired;
                break;
            case R.string.key_transaction_state_unlicensed:
                result = R.string.str_transaction_state_unlicensed;
                break;
            case R.string.key_transaction_state_on_hold:
            case R.string.key_transaction_state_pending:
            case R.string.key_transaction_state_pending_continuation:
            case R.string.key_transaction_state_resuming:
                result = R.string.str_transaction_state_pending;
                break;
        }

        return result;
    }

    /**
     * Copies each listed property from one transaction onto the other through setters; properties
     * not listed here keep their old values on the target.
     */
    public static void copyTransaction(Transaction from, Transaction to)
    {
        to.setId(from.getId());
        to.setPersonName(from.getPersonName());
        to.setServiceId(from.getServiceId());
        to.setPersonId(from.getPersonId());
        to.setRequesterId(from.getRequesterId());
        to.setServiceThumbnailId(from.getServiceThumbnailId());
        to.setRequesterThumbnailId(from.getRequesterThumbnailId());
        to.setServiceName(from.getServiceName());
        to.setRequesterName(from.getRequesterName());
        to.setUtcStartDate(from.getUtcStartDate());
        to.setUtcEndDate(from.getUtcEndDate());
        to.setDurationSeconds(from.getDurationSeconds());
        to.setState(from.getState());
        to.setDirection(from.getDirection());
        to.setStatus(from.getStatus());
    }

    /**
     * A null transaction counts as not pending. The pending set is the same four states that
     * getStatusText(int) maps to the pending text.
     */
    public static boolean isPending(Transaction transaction)
    {
        if (transaction != null)
        {
            // Check if it is pending
            switch (transaction.getStateRes())
            {
                case R.string.key_transaction_state_on_hold:
                case R.string.key_transaction_state_pending:
                case R.string.key_transaction_state_pending_continuation:
                case R.string.key_transaction_state_resuming:
                    return true;
            }
        }

        return false;
    }

    /**
     * Returns a one-character icon string for each listed state. The on-hold, pending-continuation
     * and resuming states, and any unknown state, give null, even though isPending treats the
     * first three as pending.
     */
    public static String getStatusIcon(Transaction transaction)
    {
        switch (transaction.getStateRes())
        {
            case R.string.key_transaction_state_aborted:
                return "\uf05e"; // Aborted
            case R.string.key_transaction_state_completed:
                return "\uf00c"; // Success
            case R.string.key_transaction_state_expired:
                return "\uf071"; // Expired
            case R.string.key_transaction_state_failed:
                return "\uf00d"; // Failed
            case R.string.key_transaction_state_pending:
                return "\uf017"; // Pending
            case R.string.key_transaction_state_unlicensed:
                return "\uf084"; // Unlicensed
        }
        return null;
    }

    /**
     * Deprovision and provision each get an icon string; any other direction gives null.
     */
    public static String getDirectionIcon(Transaction transaction)
    {
        switch (transaction.getDirectionRes())
        {
            case R.string.key_transaction_direction_deprovision:
                return "\uf0a8";
            case R.string.key_transaction_direction_provision:
                return "\uf0a9";
        }

        return null;
    }

    /**
     * The progressive-form counterpart of getDirectionText; unknown directions throw
     * IllegalArgumentException.
     */
    @StringRes
    public static int getDirectionText_ING(@StringRes int direction)
    {
        @StringRes int result;

        switch (direction)
        {
            case R.string.key_transaction_direction_deprovision:
                result = R.string.str_transaction_direction_returning;
                break;
            case R.string.key_transaction_direction_provision:
                result = R.string.str_transaction_direction_delivering;
                break;
            default:
                throw new IllegalArgumentException();
        }

        return result;
    }
}

package com.quanenix.servicestore.modules.loading.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * List of password reset questions.
 */
public class PasswordResetQuestions extends ArrayList<Question> implements Serializable { }

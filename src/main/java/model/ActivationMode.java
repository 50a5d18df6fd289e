package model;

/** When the phone may answer a reader as the loyalty card. */
public enum ActivationMode { NEVER, ON_LOCK_SCREEN, ON_UNLOCKED_SCREEN, ON_DEMAND }

package model;

public enum HceState { ENABLED, DISABLED }

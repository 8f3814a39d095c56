package com.telrania.pictiles;

// Empty class kept in the same package as the generated BR class.
public class DataBindingTriggerClass {
}

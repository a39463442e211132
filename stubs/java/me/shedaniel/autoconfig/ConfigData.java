// Stand-in for Cloth Config's AutoConfig (not served here): marker for config classes.
package me.shedaniel.autoconfig;

public interface ConfigData {
}

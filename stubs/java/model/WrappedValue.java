// Stand-in for an ad SDK internal type that Il holds.
package model;

public class WrappedValue {
}

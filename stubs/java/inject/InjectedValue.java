// Stand-in for an ad SDK internal type that ll hands on.
package inject;

public class InjectedValue {
}

// Stand-in for the support library's provider supertype.
package support;

public interface SupportProvider {
}

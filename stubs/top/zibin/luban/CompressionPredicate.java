/* Stand-in for Luban (top.zibin:Luban, not served by any registry here): only the members this app calls. */
package top.zibin.luban;

/**
 * Decides per path whether a file is compressed; a file it rejects is handed back unchanged.
 */
public interface CompressionPredicate {

    boolean apply(String path);
}

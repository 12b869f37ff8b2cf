// Stand-in for the Luban image compression library (not served here): decides per path whether a
// file is compressed at all (false = the file is handed back unchanged).
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}

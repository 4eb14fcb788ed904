/*
 * Base tree node; each subclass supplies its child nodes as a list.
 */
package data.tree

abstract class TreeNode {
    abstract fun getChildren(): List<TreeNode>
}

/*
 * Tree node carrying an expanded flag, which starts true for new nodes.
 */
package data.tree

abstract class ExpandableNode : TreeNode() {

    var expanded = true
}

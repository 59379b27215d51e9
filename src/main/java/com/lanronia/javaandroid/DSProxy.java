/*
 * Client proxy that wraps five remote server methods as Java calls over a DSRESTConnection. Each
 * call follows the same order: create a command from the connection, mark it GET, set the remote
 * method name, prepare it with a parameter metadata array, fill the inputs by position, execute,
 * and read the result from the last parameter slot. Each metadata array is built on first use and
 * cached per instance in a private field. AbreQuery and EjecutaQuery share an identical
 * nine-string signature and differ only in the remote name.
 */
package com.lanronia.javaandroid;

public class DSProxy {
    /**
     * The connection is passed to DSAdmin, and every method reaches it through getConnection.
     */
    public static class TServerMethods1 extends DSAdmin {
      public TServerMethods1(DSRESTConnection Connection) {
          super(Connection);
      }
   
      /**
       * Stays null until the first EchoString call fills it.
       */
      private DSRESTParameterMetaData[] TServerMethods1_EchoString_Metadata;
      /**
       * Positions in this array are the indexes passed to getParameter: 0 is the input Value and 1
       * is the unnamed slot read after execute.
       */
      private DSRESTParameterMetaData[] get_TServerMethods1_EchoString_Metadata() {
         if (TServerMethods1_EchoString_Metadata == null) {
            TServerMethods1_EchoString_Metadata = new DSRESTParameterMetaData[] {
               new DSRESTParameterMetaData("Value", 1, 26, "string"),
               new DSRESTParameterMetaData("", 4, 26, "string")
            };
         }
         return TServerMethods1_EchoString_Metadata; 
      }
      
      /**
       * Sends Value in slot 0 and returns the string the server placed in slot 1.
       */
      public String EchoString (String Value) throws DBXException {
         DSRESTCommand cmd =  getConnection().CreateCommand();
         cmd.setRequestType(DSHTTPRequestType.GET);
         cmd.setText("TServerMethods1.EchoString");
         // prepare comes before every getParameter access, because the slots are laid out from
         // this metadata.
         cmd.prepare(get_TServerMethods1_EchoString_Metadata());
         cmd.getParameter(0).getValue().SetAsString(Value);      
         getConnection().execute(cmd);
         // Read only after execute, once the connection has filled the result slot.
         return cmd.getParameter(1).getValue().GetAsString();
      }
      
      private DSRESTParameterMetaData[] TServerMethods1_ReverseString_Metadata;
      /**
       * Has the same layout as EchoString's metadata: input at 0, result at 1.
       */
      private DSRESTParameterMetaData[] get_TServerMethods1_ReverseString_Metadata() {
         if (TServerMethods1_ReverseString_Metadata == null) {
            TServerMethods1_ReverseString_Metadata = new DSRESTParameterMetaData[] {
               new DSRESTParameterMetaData("Value", 1, 26, "string"),
               new DSRESTParameterMetaData("", 4, 26, "string")
            };
         }
         return TServerMethods1_ReverseString_Metadata; 
      }
      
      /**
       * Follows the same steps as EchoString with a different remote method name.
       */
      public String ReverseString (String Value) throws DBXException {
         DSRESTCommand cmd =  getConnection().CreateCommand();
         cmd.setRequestType(DSHTTPRequestType.GET);
         cmd.setText("TServerMethods1.ReverseString");
         cmd.prepare(get_TServerMethods1_ReverseString_Metadata());
         cmd.getParameter(0).getValue().SetAsString(Value);      
         getConnection().execute(cmd);
         return cmd.getParameter(1).getValue().GetAsString();
      }
      
      private DSRESTParameterMetaData[] TServerMethods1_version_Metadata;
      /**
       * Has only the unnamed result entry, because version takes no input.
       */
      private DSRESTParameterMetaData[] get_TServerMethods1_version_Metadata() {
         if (TServerMethods1_version_Metadata == null) {
            TServerMethods1_version_Metadata = new DSRESTParameterMetaData[] {
               new DSRESTParameterMetaData("", 4, 26, "string")
            };
         }
         return TServerMethods1_version_Metadata; 
      }
      
      /**
       * With no inputs, the result sits at index 0 rather than 1.
       */
      public String version () throws DBXException {
         DSRESTCommand cmd =  getConnection().CreateCommand();
         cmd.setRequestType(DSHTTPRequestType.GET);
         cmd.setText("TServerMethods1.version");
         cmd.prepare(get_TServerMethods1_version_Metadata());
         getConnection().execute(cmd);
         return cmd.getParameter(0).getValue().GetAsString();
      }
      
      private DSRESTParameterMetaData[] TServerMethods1_AbreQuery_Metadata;
      /**
       * Holds ten entries: nine named inputs at 0 to 8 in AbreQuery's argument order and the
       * result at 9. Adding an input shifts the result index.
       */
      private DSRESTParameterMetaData[] get_TServerMethods1_AbreQuery_Metadata() {
         if (TServerMethods1_AbreQuery_Metadata == null) {
            TServerMethods1_AbreQuery_Metadata = new DSRESTParameterMetaData[] {
               new DSRESTParameterMetaData("appName", 1, 26, "string"),
               new DSRESTParameterMetaData("aMac", 1, 26, "string"),
               new DSRESTParameterMetaData("aClaveSesion", 1, 26, "string"),
               new DSRESTParameterMetaData("aClaveEstacion", 1, 26, "string"),
               new DSRESTParameterMetaData("aServidorBD", 1, 26, "string"),
               new DSRESTParameterMetaData("anombreBD", 1, 26, "string"),
               new DSRESTParameterMetaData("aUsuarioBD", 1, 26, "string"),
               new DSRESTParameterMetaData("aClaveBD", 1, 26, "string"),
               new DSRESTParameterMetaData("aQuery", 1, 26, "string"),
               new DSRESTParameterMetaData("", 4, 26, "string")
            };
         }
         return TServerMethods1_AbreQuery_Metadata; 
      }
      
      /**
       * Each argument is copied into the slot of the same position, so the setter order must match
       * the metadata order.
       */
      public String AbreQuery (String appName, String aMac, String aClaveSesion, String aClaveEstacion, String aServidorBD, String anombreBD, String aUsuarioBD, String aClaveBD, String aQuery) throws DBXException {
         DSRESTCommand cmd =  getConnection().CreateCommand();
         cmd.setRequestType(DSHTTPRequestType.GET);
         cmd.setText("TServerMethods1.AbreQuery");
         cmd.prepare(get_TServerMethods1_AbreQuery_Metadata());
         cmd.getParameter(0).getValue().SetAsString(appName);      
         cmd.getParameter(1).getValue().SetAsString(aMac);      
         cmd.getParameter(2).getValue().SetAsString(aClaveSesion);      
         cmd.getParameter(3).getValue().SetAsString(aClaveEstacion);      
         cmd.getParameter(4).getValue().SetAsString(aServidorBD);      
         cmd.getParameter(5).getValue().SetAsString(anombreBD);      
         cmd.getParameter(6).getValue().SetAsString(aUsuarioBD);      
         cmd.getParameter(7).getValue().SetAsString(aClaveBD);      
         cmd.getParameter(8).getValue().SetAsString(aQuery);      
         getConnection().execute(cmd);
         // Index 9 is the unnamed last metadata entry; its string is returned unchanged.
         return cmd.getParameter(9).getValue().GetAsString();
      }
      
      private DSRESTParameterMetaData[] TServerMethods1_EjecutaQuery_Metadata;
      /**
       * Has the same ten-entry layout as AbreQuery's, and the same index rules apply.
       */
      private DSRESTParameterMetaData[] get_TServerMethods1_EjecutaQuery_Metadata() {
         if (TServerMethods1_EjecutaQuery_Metadata == null) {
            TServerMethods1_EjecutaQuery_Metadata = new DSRESTParameterMetaData[] {
               new DSRESTParameterMetaData("appName", 1, 26, "string"),
               new DSRESTParameterMetaData("aMac", 1, 26, "string"),
               new DSRESTParameterMetaData("aClaveSesion", 1, 26, "string"),
               new DSRESTParameterMetaData("aClaveEstacion", 1, 26, "string"),
               new DSRESTParameterMetaData("aServidorBD", 1, 26, "string"),
               new DSRESTParameterMetaData("anombreBD", 1, 26, "string"),
               new DSRESTParameterMetaData("aUsuarioBD", 1, 26, "string"),
               new DSRESTParameterMetaData("aClaveBD", 1, 26, "string"),
               new DSRESTParameterMetaData("aQuery", 1, 26, "string"),
               new DSRESTParameterMetaData("", 4, 26, "string")
            };
         }
         return TServerMethods1_EjecutaQuery_Metadata; 
      }
      
      /**
       * Fills the same nine slots as AbreQuery; only the remote method name set below differs.
       */
      public String EjecutaQuery (String appName, String aMac, String aClaveSesion, String aClaveEstacion, String aServidorBD, String anombreBD, String aUsuarioBD, String aClaveBD, String aQuery) throws DBXException {
         DSRESTCommand cmd =  getConnection().CreateCommand();
         cmd.setRequestType(DSHTTPRequestType.GET);
         cmd.setText("TServerMethods1.EjecutaQuery");
         cmd.prepare(get_TServerMethods1_EjecutaQuery_Metadata());
         cmd.getParameter(0).getValue().SetAsString(appName);      
         cmd.getParameter(1).getValue().SetAsString(aMac);      
         cmd.getParameter(2).getValue().SetAsString(aClaveSesion);      
         cmd.getParameter(3).getValue().SetAsString(aClaveEstacion);      
         cmd.getParameter(4).getValue().SetAsString(aServidorBD);      
         cmd.getParameter(5).getValue().SetAsString(anombreBD);      
         cmd.getParameter(6).getValue().SetAsString(aUsuarioBD);      
         cmd.getParameter(7).getValue().SetAsString(aClaveBD);      
         cmd.getParameter(8).getValue().SetAsString(aQuery);      
         getConnection().execute(cmd);
         // As in AbreQuery, the result comes from slot 9 after execute.
         return cmd.getParameter(9).getValue().GetAsString();
      }
      
  }
}

/*
 * Holds the details of one train trip as plain strings (travel time, train name, from and to
 * stations, two times and a train number) plus a list of day strings, with a getter and setter for
 * each; nothing is validated and every field stays null until set.
 */
package com.sydabex.com.railwayapp.Extra_Class;

import java.util.ArrayList;

public class Group {
        private String travel_time;
        private String Train_name;
        private String To_Station;

        public String getTravel_time() {
                return travel_time;
        }

        public void setTravel_time(String travel_time) {
                this.travel_time = travel_time;
        }

        public String getTrain_name() {
                return Train_name;
        }

        /**
         * The setter parameter starts lower-case while the field starts with a capital, so the
         * assignment needs no this. prefix.
         */
        public void setTrain_name(String train_name) {
                Train_name = train_name;
        }

        public String getTo_Station() {
                return To_Station;
        }

        public void setTo_Station(String to_Station) {
                To_Station = to_Station;
        }

        public String getFrom_station() {
                return From_station;
        }

        public void setFrom_station(String from_station) {
                From_station = from_station;
        }

        public String getScr_dep_time() {
                return scr_dep_time;
        }

        public void setScr_dep_time(String scr_dep_time) {
                this.scr_dep_time = scr_dep_time;
        }

        public String getDes_Arrival_time() {
                return des_Arrival_time;
        }

        public void setDes_Arrival_time(String des_Arrival_time) {
                this.des_Arrival_time = des_Arrival_time;
        }

        public String getTrain_number() {
                return train_number;
        }

        public void setTrain_number(String train_number) {
                this.train_number = train_number;
        }

        public ArrayList<String> getDays() {
                return days;
        }

        /**
         * The list is kept by reference, so later changes the caller makes to it show through
         * getDays.
         */
        public void setDays(ArrayList<String> days) {
                this.days = days;
        }

        private String From_station;
        private String scr_dep_time;
        private String des_Arrival_time;
        private String train_number;
        private ArrayList<String> days;

}
